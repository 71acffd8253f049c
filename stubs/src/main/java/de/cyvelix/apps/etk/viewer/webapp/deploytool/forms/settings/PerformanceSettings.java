// Stand-in for the host's performance settings: the default lifetime of the database cache.
package de.cyvelix.apps.etk.viewer.webapp.deploytool.forms.settings;

public class PerformanceSettings {
    /** The cache lifetime in seconds when none is set (0 stands for it in the setting). */
    public static int getDefaultDbCacheLifeTime() {
        return 300;
    }
}
