// Stand-in for the host's plug-in configuration under the name the tile navigation takes: the same
// thing as PluginConfig (which implements it).
package de.cyvelix.framework.modules.config.defaultconfig;

public interface Configuration extends DefaultConfig {
}
