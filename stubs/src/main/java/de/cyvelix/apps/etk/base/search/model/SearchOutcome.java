// Stand-in for the host's outcome of a finished search under another name: a SearchSummary.
package de.cyvelix.apps.etk.base.search.model;

public class SearchOutcome extends SearchSummary {
    public SearchOutcome(int resultCount, boolean limitReached) {
        super(resultCount, limitReached);
    }
}
