// Stand-in for the host's value of one search field. SearchCriterion is the same thing under another name.
package de.cyvelix.apps.etk.base.search.model;

import de.cyvelix.apps.etk.base.config.partlist.SearchFieldConfig;

public class SearchValue {
    private final SearchFieldConfig fieldConfig;
    private final String searchValue;

    public SearchValue(SearchFieldConfig fieldConfig, String searchValue) {
        this.fieldConfig = fieldConfig;
        this.searchValue = searchValue;
    }

    public SearchFieldConfig getFieldConfig() {
        return fieldConfig;
    }

    public String getSearchValue() {
        return searchValue;
    }
}
