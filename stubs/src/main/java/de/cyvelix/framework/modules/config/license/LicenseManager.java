// Stand-in for the host's licence manager: it exists and refuses every module; nothing grants one.
package de.cyvelix.framework.modules.config.license;

public class LicenseManager {
    private static final LicenseManager instance = new LicenseManager();

    public static LicenseManager getInstance() {
        return instance;
    }

    public boolean hasModule(String module) {
        return false;
    }

    public boolean hasLicense(String module) {
        return hasModule(module);
    }

    public boolean isModuleAvailable(String module) {
        return hasModule(module);
    }
}
