// Stand-in for the host's panel of a configuration window: a title and its controls.
package de.cyvelix.framework.combimodules.config_gui;

import de.cyvelix.framework.modules.gui.controls.GuiPanel;

public class ConfigPanel {
    private final GuiPanel panel = new GuiPanel();
    private String title;

    public ConfigPanel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /** Replaces the title; the description (shown under it by the host) is not kept. */
    public void setTitle(String title, String description) {
        this.title = title;
    }

    public GuiPanel getPanel() {
        return panel;
    }
}
