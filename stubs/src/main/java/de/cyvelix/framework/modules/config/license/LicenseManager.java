// Stand-in for the host's licence manager: there is one, and it grants no licence.
package de.cyvelix.framework.modules.config.license;

public class LicenseManager {
    private static final LicenseManager instance = new LicenseManager();

    public static LicenseManager getInstance() {
        return instance;
    }

    public boolean hasLicense(String module) {
        return false;
    }
}
