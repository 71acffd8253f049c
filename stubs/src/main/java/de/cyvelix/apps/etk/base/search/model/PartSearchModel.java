// Stand-in for the host's model of a part search as the search views name it: an interface of
// AbstractSearchSettings (a model of its result list too).
package de.cyvelix.apps.etk.base.search.model;

import de.cyvelix.apps.etk.base.config.partlist.SearchFieldList;
import de.cyvelix.apps.etk.base.project.ProjectContext;

public interface PartSearchModel extends SearchResultsModel {
    ProjectContext getProject();

    SearchFieldList getSearchFields();

    int getSearchMode();

    boolean isAsyncSearch();
}
