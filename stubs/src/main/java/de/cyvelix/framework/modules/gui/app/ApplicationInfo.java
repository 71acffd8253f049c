// Stand-in for the host's application info: whether the viewer shows the classic layout and runs as
// the desktop viewer. {@link AppInfo} is its other name.
package de.cyvelix.framework.modules.gui.app;

public class ApplicationInfo {
    private static final ApplicationInfo instance = new ApplicationInfo();

    private boolean classicLayout;

    public static ApplicationInfo getInstance() {
        return instance;
    }

    public boolean isClassicLayout() {
        return classicLayout;
    }

    public void setClassicLayout(boolean classicLayout) {
        this.classicLayout = classicLayout;
    }

    /** Runs as the desktop viewer: the application setting "Application/DesktopMode". */
    public boolean isDesktopMode() {
        return AbstractApplication.isSet("Application/DesktopMode");
    }
}
