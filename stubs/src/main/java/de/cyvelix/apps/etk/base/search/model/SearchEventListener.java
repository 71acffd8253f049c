// Stand-in for the host's listener of a search's events. Each event has the names the result lists
// use; the first name hands on to the second, so a listener overrides whichever it knows.
package de.cyvelix.apps.etk.base.search.model;

public interface SearchEventListener {
    /** A result was found. */
    default void onItemsFound(SearchItem item) {
        onPartialResult((SearchHit) item);
    }

    default void onPartialResult(SearchHit result) {
    }

    /** The search ended. */
    default void onSearchFinished(SearchOutcome outcome) {
        onSearchComplete(outcome);
    }

    default void onSearchComplete(SearchSummary summary) {
    }

    /** The search failed. */
    default void onSearchFailed(RuntimeException exception) {
        onError(exception);
    }

    default void onError(RuntimeException exception) {
    }

    /** The search ended without results. */
    default void onEmptyResult() {
    }

    /** The search was cancelled before it ended. */
    default void onSearchStopped() {
    }
}
