// Stand-in for the host's result of a search as the usage lists name it: an interface of AbstractSearchResult.
package de.cyvelix.apps.etk.base.search.model;

import de.cyvelix.apps.etk.base.project.ProjectContext;

public interface SearchResultEntry {
    ProjectContext getProject();
}
