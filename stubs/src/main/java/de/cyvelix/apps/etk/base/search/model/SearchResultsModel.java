// Stand-in for the host's model of a result list: its columns and whether the list is expanded.
package de.cyvelix.apps.etk.base.search.model;

import de.cyvelix.apps.etk.base.config.partlist.EtkDisplayFields;

public interface SearchResultsModel {
    EtkDisplayFields<?> getContent();

    boolean isExpanded();

    void setExpanded(boolean expanded);
}
