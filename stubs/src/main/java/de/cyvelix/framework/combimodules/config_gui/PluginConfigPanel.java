// Stand-in for the host's configuration panel of a plug-in: each option is a caption and a control
// holding the option's current value (its user object is the option).
package de.cyvelix.framework.combimodules.config_gui;

import de.cyvelix.framework.modules.config.defaultconfig.PluginConfig;
import de.cyvelix.framework.modules.config.defaultconfig.ConfigOption;
import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;

public class PluginConfigPanel extends ConfigPanel {
    private final PluginConfig pluginConfig;

    public PluginConfigPanel(ConfigurationWindow window, PluginConfig pluginConfig, String title, boolean scrollable) {
        super(title);
        this.pluginConfig = pluginConfig;
    }

    public void addOption(ConfigOption option, String caption, boolean fillHorizontal) {
        getPanel().addChild(new GuiLabel(caption));
        AbstractGuiControl value = new AbstractGuiControl();
        value.setText(pluginConfig.getString(option));
        value.setUserObject(option);
        getPanel().addChild(value);
    }
}
