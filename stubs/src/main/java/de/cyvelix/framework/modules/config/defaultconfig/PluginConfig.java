// Stand-in for the host's configuration of one plug-in: its options below "Plugin/<internal name>".
package de.cyvelix.framework.modules.config.defaultconfig;

import de.cyvelix.framework.modules.config.ConfigBase;
import de.cyvelix.util.file.DWFile;

public class PluginConfig {
    private final ConfigBase config;
    private final String path;

    public PluginConfig(ConfigBase config, String path) {
        this.config = config;
        this.path = path;
    }

    /** The full key of an option, e.g. "Plugin/MatQuery/version" for "/version". */
    public String getKey(ConfigOption option) {
        return path + option.getKey();
    }

    /** The stored value of the option, its default when the project has none. */
    public String getString(ConfigOption option) {
        return config.getString(getKey(option), String.valueOf(option.getDefaultValue()));
    }

    public String e(ConfigOption option) {
        return getString(option);
    }

    public int getInteger(ConfigOption option) {
        return Integer.parseInt(getString(option).trim());
    }

    /** The directory stored under the option's key, else the option's default. */
    public DWFile getDirectory(ConfigOption option) {
        String value = config.getString(getKey(option), null);
        return value == null ? (DWFile) option.getDefaultValue() : DWFile.get(value);
    }
}
