// Stand-in for the host's configuration store: values by key.
package de.cyvelix.framework.modules.config;

public abstract class ConfigBase {
    public abstract String getString(String key, String defaultValue);
}
