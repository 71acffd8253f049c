// Stand-in for the host's context of a result list's search: an interface of AbstractSearchSettings.
package de.cyvelix.apps.etk.base.search.model;

import de.cyvelix.apps.etk.base.config.partlist.EtkDisplayFields;

public interface SearchContext {
    EtkDisplayFields<?> getDisplayFields();

    boolean isLimitReached();

    void setLimitReached(boolean limitReached);
}
