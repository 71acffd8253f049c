// Stand-in for the host's settings of one plug-in: its keys below "Plugin/<internal name>" in the
// project configuration.
package de.cyvelix.apps.etk.plugins;

import de.cyvelix.framework.modules.config.defaultconfig.ConfigOption;

public class PluginConfig {
    private final AbstractJavaViewerPlugin plugin;

    PluginConfig(AbstractJavaViewerPlugin plugin) {
        this.plugin = plugin;
    }

    /** The full key of an option, e.g. "Plugin/MatQuery/version" for "/version". */
    public String getKey(ConfigOption option) {
        return "Plugin/" + plugin.getInternalPluginName() + option.getKey();
    }

    /** The stored value of the option, its default when the project has none. */
    public String e(ConfigOption option) {
        return plugin.getProject().getConfig().getString(getKey(option), option.getDefaultValue());
    }
}
