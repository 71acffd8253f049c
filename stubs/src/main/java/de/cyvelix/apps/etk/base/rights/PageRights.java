// Stand-in for the host's rights of the configured navigation pages. The stand-in has no user rights
// (one user, no rights table), so every configured page is allowed; it is not a licence check.
package de.cyvelix.apps.etk.base.rights;

import de.cyvelix.apps.etk.base.config.search.SearchPageConfig;

public class PageRights {
    private static final PageRights instance = new PageRights();

    public static PageRights getInstance() {
        return instance;
    }

    public boolean isAllowed(SearchPageConfig page) {
        return true;
    }
}
