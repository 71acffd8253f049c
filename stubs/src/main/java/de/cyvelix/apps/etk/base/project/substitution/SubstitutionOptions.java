// Stand-in for the host's options of a substitution calculation: the config key they were read from
// and whether the graph is shown ("<key>@Visible").
package de.cyvelix.apps.etk.base.project.substitution;

import de.cyvelix.apps.etk.base.config.EtkConfig;

public class SubstitutionOptions {
    private String configKey = "";
    private boolean visible;

    public void load(EtkConfig config, String key) {
        configKey = key;
        visible = config.getAttributeBoolean(key, "Visible", false);
    }

    public String getConfigKey() {
        return configKey;
    }

    public boolean isVisible() {
        return visible;
    }
}
