// Stand-in for the host's configuration of one plug-in: its options under the plug-in's path.
package de.cyvelix.apps.etk.plugins;

import de.cyvelix.framework.modules.config.ConfigBase;
import de.cyvelix.framework.modules.config.defaultconfig.ConfigOption;

public class PluginConfig {
    private final ConfigBase config;
    private final String path;

    public PluginConfig(ConfigBase config, String path) {
        this.config = config;
        this.path = path;
    }

    /** The option's value as written, or its default. */
    public String getString(ConfigOption option) {
        return config.getString(path + option.getKey(), String.valueOf(option.getDefaultValue()));
    }

    public int getInteger(ConfigOption option) {
        return Integer.parseInt(getString(option).trim());
    }
}
