// Stand-in for the host's identifier of the catalog medium: the project's "Lizenz/CDIdentifier".
package de.cyvelix.apps.etk.base.config;

public class CdIdentifier {
    public static String getCdIdentifier(EtkConfig config, boolean refresh) {
        return config.getString("Lizenz/CDIdentifier", "");
    }
}
