// Stand-in for the host's configuration panel of the extended navigation: the plug-in's own panel
// under its title.
package de.cyvelix.apps.etk.base.extnav;

import de.cyvelix.apps.etk.plugins.AbstractJavaViewerPlugin;
import de.cyvelix.framework.combimodules.config_gui.AbstractConfigPanel;
import de.cyvelix.framework.combimodules.config_gui.PluginConfigPanel;

public class ExtNavConfigPanelWrapper extends AbstractConfigPanel {
    private final AbstractJavaViewerPlugin plugin;
    private final PluginConfigPanel pluginPanel;

    public ExtNavConfigPanelWrapper(AbstractJavaViewerPlugin plugin, PluginConfigPanel pluginPanel) {
        super(pluginPanel.getTitle());
        this.plugin = plugin;
        this.pluginPanel = pluginPanel;
    }
}
