// Stand-in for the host's result count texts under another name: one-line delegates to SearchModel.
package de.cyvelix.apps.etk.base.search.model;

public class SearchResultTexts {
    public static String getResultCountText(int count) {
        return SearchModel.formatResultCount(count);
    }

    public static String getResultCountTextWithSuffix(int count, String suffix) {
        return SearchModel.formatResultCountWithSuffix(count, suffix);
    }
}
