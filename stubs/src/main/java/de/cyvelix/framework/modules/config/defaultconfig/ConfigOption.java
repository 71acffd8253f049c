// Stand-in for the host's setting of a plug-in: a key relative to the plug-in's root ("/version")
// and its default value.
package de.cyvelix.framework.modules.config.defaultconfig;

public class ConfigOption {
    private final String key;
    private final String defaultValue;

    protected ConfigOption(String key, String defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String getKey() {
        return key;
    }

    public String getDefaultValue() {
        return defaultValue;
    }
}
