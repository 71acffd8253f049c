// Stand-in for the host's element of a configuration panel: one setting (its key and name) with the
// control that edits it. The configuration window clones an element for each panel it shows.
package de.cyvelix.framework.combimodules.config_gui;

import de.cyvelix.framework.modules.config.defaultconfig.DefaultConfigKeys;
import de.cyvelix.framework.modules.gui.controls.GuiControl;

public abstract class ConfigGuiElement implements ConfigGuiDefinition.Entry {
    private final DefaultConfigKeys.Key key;
    private final String name;
    private final boolean fillHorizontal;
    private final GuiControl guiControl;

    public ConfigGuiElement(DefaultConfigKeys.Key key, String name, boolean fillHorizontal, GuiControl guiControl) {
        this.key = key;
        this.name = name;
        this.fillHorizontal = fillHorizontal;
        this.guiControl = guiControl;
    }

    /** The setting's key, relative to the plug-in's path (e.g. "/ExtNavOCIConfigOEM"). */
    public String getKey() {
        return key.getKey();
    }

    public String getName() {
        return name;
    }

    public GuiControl getGuiControl() {
        return guiControl;
    }

    public abstract Object getDefaultValue();

    /** A copy of this element for another panel, editing gui. */
    public abstract ConfigGuiElement createClone(ConfigGuiDefinition panelDef, GuiControl gui);

    public abstract ConfigGuiDefinition.Entry createCloneResult(ConfigGuiDefinition panelDef, GuiControl gui);
}
