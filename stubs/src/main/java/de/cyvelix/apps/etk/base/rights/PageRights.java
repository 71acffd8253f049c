// Stand-in for the host's rights of the configured navigation pages: the user's rights are the
// project's setting "Rights/ExtNavPages/Denied" (a list of page ids the user may not open) in the
// running application's configuration. Rights, not a licence check.
package de.cyvelix.apps.etk.base.rights;

import de.cyvelix.apps.etk.base.config.search.SearchPageConfig;
import de.cyvelix.framework.modules.gui.app.AbstractApplication;

public class PageRights {
    private static final PageRights instance = new PageRights();

    public static PageRights getInstance() {
        return instance;
    }

    public boolean isAllowed(SearchPageConfig page) {
        AbstractApplication application = AbstractApplication.getInstance();
        return (application == null) || !application.getConfig().getStringList("Rights/ExtNavPages/Denied").contains(page.getAlias());
    }
}
