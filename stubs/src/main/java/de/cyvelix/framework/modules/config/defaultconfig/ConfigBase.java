// Stand-in for the host's plug-in configuration under the name the plug-in hands on ("configProvider"):
// the same thing as PluginConfig, which implements it; DefaultConfig, Configuration and
// DefaultConfigEntry are the names it is passed on under.
package de.cyvelix.framework.modules.config.defaultconfig;

public interface ConfigBase extends Configuration {
}
