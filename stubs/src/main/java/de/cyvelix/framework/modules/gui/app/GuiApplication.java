// Stand-in for the host's GUI application: whether the responsive layout is in use (set by the host).
package de.cyvelix.framework.modules.gui.app;

public class GuiApplication {
    private static final GuiApplication instance = new GuiApplication();

    private boolean responsive;

    public static GuiApplication getInstance() {
        return instance;
    }

    public boolean isResponsive() {
        return responsive;
    }

    public void setResponsive(boolean responsive) {
        this.responsive = responsive;
    }
}
