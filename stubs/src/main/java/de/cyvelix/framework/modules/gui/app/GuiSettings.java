// Stand-in for the host's GUI application under its name GuiSettings: GuiApplication (getInstance()
// is GuiApplication's).
package de.cyvelix.framework.modules.gui.app;

public class GuiSettings extends GuiApplication {
}
