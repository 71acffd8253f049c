// Stand-in for the host's configuration panel of a plug-in: each option is a caption and a control
// holding the option's current value (its user object is the option). Options between addGroup and
// closeGroup go into that group.
package de.cyvelix.framework.combimodules.config_gui;

import de.cyvelix.framework.modules.config.ConfigBase;
import de.cyvelix.framework.modules.config.defaultconfig.PluginConfig;
import de.cyvelix.framework.modules.config.defaultconfig.ConfigOption;
import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiGroup;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;

public class PluginConfigPanel extends AbstractConfigPanel {
    private final PluginConfig pluginConfig;
    private AbstractGuiControl container;

    public PluginConfigPanel(ConfigurationWindow window, PluginConfig pluginConfig, String title, boolean scrollable) {
        super(title);
        this.pluginConfig = pluginConfig;
        container = getPanel();
    }

    /** The panel of the plug-in's options below configPath in config. */
    public PluginConfigPanel(ConfigurationWindow window, ConfigBase config, String configPath, String title, boolean scrollable) {
        this(window, new PluginConfig(config, configPath), title, scrollable);
    }

    public AbstractGuiControl addOption(ConfigOption option, String caption, boolean fillHorizontal) {
        container.addChild(new GuiLabel(caption));
        AbstractGuiControl value = new AbstractGuiControl();
        value.setText(pluginConfig.getString(option));
        value.setUserObject(option);
        container.addChild(value);
        return value;
    }

    /** A number option; the host's field limits it to min..max. */
    public AbstractGuiControl addIntOption(ConfigOption option, String caption, boolean fillHorizontal, int min, int max, int columns) {
        return addOption(option, caption, fillHorizontal);
    }

    public AbstractGuiControl addBooleanOption(ConfigOption option, String caption, boolean fillHorizontal) {
        return addOption(option, caption, fillHorizontal);
    }

    /** Starts a group: the options added until closeGroup go into it. */
    public GuiGroup addGroup(String title) {
        GuiGroup group = new GuiGroup(title);
        getPanel().addChild(group);
        container = group;
        return group;
    }

    public void closeGroup() {
        container = getPanel();
    }

    /** Adds an element's control (its user object is the element) to the current group. */
    public void addSubPanel(ConfigGuiElement element, boolean fillHorizontal, boolean newLine) {
        AbstractGuiControl control = (AbstractGuiControl) element.getGuiControl();
        control.setUserObject(element);
        container.addChild(control);
    }
}
