// Stand-in for the host's plug-in configuration as the pages read it: an option's stored value (its
// default when none is stored). PluginConfig implements it.
package de.cyvelix.framework.modules.config.defaultconfig;

public interface DefaultConfig extends DefaultConfigEntry {
    /** The option's value, of its default value's type (Integer, Boolean or String). */
    <T> T getValue(ConfigOption option);

    boolean getBooleanValue(ConfigOption option);
}
