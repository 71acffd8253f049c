// Stand-in for the host's switch for the database cache: on unless the system property
// "dwsettings.dbCache.enabled" is "false" (the host's setting of the running application).
package de.cyvelix.apps.etk.base.db;

public class DbCacheSettings {
    public static boolean isCachingEnabled() {
        return !"false".equals(System.getProperty("dwsettings.dbCache.enabled"));
    }
}
