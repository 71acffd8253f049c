// Stand-in for the host's configuration window, which holds the plug-ins' configuration panels.
package de.cyvelix.framework.combimodules.config_gui;

import de.cyvelix.framework.modules.gui.controls.GuiWindow;

public class ConfigurationWindow extends GuiWindow {
}
