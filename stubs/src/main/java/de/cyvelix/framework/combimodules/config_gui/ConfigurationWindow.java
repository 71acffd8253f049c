// Stand-in for the host's configuration window: a window holding the pages the plug-ins add.
package de.cyvelix.framework.combimodules.config_gui;

import de.cyvelix.framework.modules.gui.controls.GuiWindow;

import java.util.ArrayList;
import java.util.List;

public class ConfigurationWindow extends GuiWindow {
    private final List<b> pages = new ArrayList<>();

    public List<b> getPages() {
        return pages;
    }
}
