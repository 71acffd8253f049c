// Stand-in for the host's GUI application under its name ResponsiveAppConfig: GuiApplication (getInstance()/get()
// are GuiApplication's).
package de.cyvelix.framework.modules.gui.app;

public class ResponsiveAppConfig extends GuiApplication {
}
