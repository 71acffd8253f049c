// Stand-in for the host's base of the panels a configuration window shows for a plug-in (PluginConfigPanel
// and the wrappers around it).
package de.cyvelix.framework.combimodules.config_gui;

public class AbstractConfigPanel extends ConfigPanel {
    public AbstractConfigPanel(String title) {
        super(title);
    }
}
