// Stand-in for the host's GUI application under its name FrameworkApp: GuiApplication (getInstance()/get()
// are GuiApplication's).
package de.cyvelix.framework.modules.gui.app;

public class FrameworkApp extends GuiApplication {
}
