// Stand-in for the host's configuration of one plug-in: its options below "Plugin/<internal name>".
// ConfigBase, Configuration, DefaultConfig and DefaultConfigEntry of this package are its other names.
package de.cyvelix.framework.modules.config.defaultconfig;

import de.cyvelix.util.file.DWFile;

public class PluginConfig implements ConfigBase {
    private final de.cyvelix.framework.modules.config.ConfigBase config;
    private final String path;

    public PluginConfig(de.cyvelix.framework.modules.config.ConfigBase config, String path) {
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

    @Override
    public boolean getBooleanValue(ConfigOption option) {
        return Boolean.parseBoolean(getString(option).trim());
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getValue(ConfigOption option) {
        Object defaultValue = option.getDefaultValue();
        if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(getInteger(option));
        }
        if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(getBooleanValue(option));
        }
        return (T) getString(option);
    }

    /** The directory stored under the option's key, else the option's default. */
    public DWFile getDirectory(ConfigOption option) {
        String value = config.getString(getKey(option), null);
        return value == null ? (DWFile) option.getDefaultValue() : DWFile.get(value);
    }
}
