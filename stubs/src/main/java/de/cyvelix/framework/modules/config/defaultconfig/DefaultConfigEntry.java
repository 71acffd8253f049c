// Stand-in for the host's plug-in configuration under the name the structure page takes: the same
// thing as PluginConfig (which implements it, see ConfigBase in this package).
package de.cyvelix.framework.modules.config.defaultconfig;

public interface DefaultConfigEntry {
}
