// Stand-in for the host's plug-in setting under its obfuscated name: a choice (jr) or a text (jo).
package de.cyvelix.framework.modules.config.defaultconfig;

public class g extends ConfigOption {
    private g(String key, String defaultValue) {
        super(key, defaultValue);
    }

    public static g jr(String key, String defaultValue) {
        return new g(key, defaultValue);
    }

    public static g jo(String key, String defaultValue) {
        return new g(key, defaultValue);
    }
}
