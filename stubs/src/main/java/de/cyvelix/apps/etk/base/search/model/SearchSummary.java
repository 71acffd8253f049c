// Stand-in for the host's summary of a finished search: how many results and whether the limit was reached.
package de.cyvelix.apps.etk.base.search.model;

public class SearchSummary {
    private final int resultCount;
    private final boolean limitReached;

    public SearchSummary(int resultCount, boolean limitReached) {
        this.resultCount = resultCount;
        this.limitReached = limitReached;
    }

    public boolean isLimitReached() {
        return limitReached;
    }
}
