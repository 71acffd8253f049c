// Stand-in for the host's GUI application under its name AppContext: GuiApplication (getInstance()/get()
// are GuiApplication's).
package de.cyvelix.framework.modules.gui.app;

public class AppContext extends GuiApplication {
}
