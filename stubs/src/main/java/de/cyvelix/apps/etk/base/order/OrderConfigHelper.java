// Stand-in for the host's preparation of the order settings before a panel reads them; the stand-in's
// configuration is read as stored, so there is nothing to prepare.
package de.cyvelix.apps.etk.base.order;

import de.cyvelix.framework.modules.config.ConfigBase;

public class OrderConfigHelper {
    public static void prepareConfig(ConfigBase config) {
    }
}
