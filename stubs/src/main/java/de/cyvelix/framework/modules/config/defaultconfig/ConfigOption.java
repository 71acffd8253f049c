// Stand-in for the host's option of a plug-in's configuration: its key below the plug-in's path and
// its default value.
package de.cyvelix.framework.modules.config.defaultconfig;

public class ConfigOption {
    private final String key;
    private final Object defaultValue;

    private ConfigOption(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public static ConfigOption ofInteger(String key, int defaultValue) {
        return new ConfigOption(key, defaultValue);
    }

    public String getKey() {
        return key;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }
}
