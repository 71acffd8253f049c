// Stand-in for the host's GUI application under its name DisplayContext: GuiApplication (getInstance()/get()
// are GuiApplication's).
package de.cyvelix.framework.modules.gui.app;

public class DisplayContext extends GuiApplication {
}
