// Stand-in for the host's configuration option: a key below the plug-in's path and its default.
package de.cyvelix.framework.modules.config.defaultconfig;

import de.cyvelix.util.file.DWFile;

public class ConfigOption {
    private final String key;
    private final Object defaultValue;

    private ConfigOption(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public static ConfigOption createDirectoryOption(String key, DWFile defaultDirectory) {
        return new ConfigOption(key, defaultDirectory);
    }

    public String getKey() {
        return key;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }
}
