// Stand-in for the host's criterion of a search under another name: a SearchValue.
package de.cyvelix.apps.etk.base.search.model;

import de.cyvelix.apps.etk.base.config.partlist.SearchFieldConfig;

public class SearchCriterion extends SearchValue {
    public SearchCriterion(SearchFieldConfig fieldConfig, String searchValue) {
        super(fieldConfig, searchValue);
    }
}
