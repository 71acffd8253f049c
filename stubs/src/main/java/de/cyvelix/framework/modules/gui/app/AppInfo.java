// Stand-in for the host's application info under its other name: ApplicationInfo (getInstance() is
// ApplicationInfo's).
package de.cyvelix.framework.modules.gui.app;

public class AppInfo extends ApplicationInfo {
}
