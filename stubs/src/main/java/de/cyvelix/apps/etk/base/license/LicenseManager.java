// Stand-in for the host's licence manager of the viewer's base: the framework's licence manager with
// the page and extended-navigation checks. It exists and refuses everything; nothing grants a licence.
package de.cyvelix.apps.etk.base.license;

import de.cyvelix.apps.etk.base.config.search.SearchPageConfig;

public class LicenseManager extends de.cyvelix.framework.modules.config.license.LicenseManager {
    private static final LicenseManager instance = new LicenseManager();

    public static LicenseManager getInstance() {
        return instance;
    }

    public boolean isPageLicensed(SearchPageConfig page) {
        return false;
    }

    public boolean isExtNavLicensed() {
        return false;
    }
}
