// Stand-in for the host's setting of a plug-in: a key relative to the plug-in's root ("/version")
// and its default value.
package de.cyvelix.framework.modules.config.defaultconfig;

import de.cyvelix.util.file.DWFile;

public class ConfigOption {
    private final String key;
    private final Object defaultValue;

    protected ConfigOption(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public static ConfigOption createDirectoryOption(String key, DWFile defaultDirectory) {
        return new ConfigOption(key, defaultDirectory);
    }

    public static ConfigOption ofInteger(String key, int defaultValue) {
        return new ConfigOption(key, defaultValue);
    }

    public static ConfigOption createInteger(String key, int defaultValue) {
        return ofInteger(key, defaultValue);
    }

    public static ConfigOption createBoolean(String key, boolean defaultValue) {
        return new ConfigOption(key, defaultValue);
    }

    public String getKey() {
        return key;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }
}
