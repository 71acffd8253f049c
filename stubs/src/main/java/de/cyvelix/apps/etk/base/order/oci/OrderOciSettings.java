// Stand-in for the host's OCI settings of the shop: the character set of the OCI URL, read from
// "<path>/encoding" (UTF-8 when unset).
package de.cyvelix.apps.etk.base.order.oci;

import de.cyvelix.framework.modules.config.ConfigBase;

public class OrderOciSettings {
    private String encoding = "UTF-8";

    public void read(ConfigBase config, String path) {
        encoding = config.getString(path + "/encoding", "UTF-8");
    }

    public String getEncoding() {
        return encoding;
    }
}
