// Stand-in for the host's viewer application: the one running viewer with its open project and its
// main window.
// Every viewer of the stand-in is a {@link b}.
package de.cyvelix.apps.etk.viewer;

import de.cyvelix.apps.etk.base.forms.MainConnector;
import de.cyvelix.apps.etk.base.project.c;
import de.cyvelix.apps.etk.base.viewermain.forms.MainForm;
import de.cyvelix.apps.etk.base.viewermain.forms.MainWindow;

public class ViewerApplication {
    private static final b instance = new b();

    private final MainWindow mainWindow = new MainWindow();
    private c project;
    private MainConnector mainConnector;

    public static ViewerApplication getInstance() {
        return instance;
    }

    public c getProject() {
        return project;
    }

    public void setProject(c project) {
        this.project = project;
    }

    /** The connector of the main window (set by the host when it opens the main window). */
    public MainConnector getMainConnector() {
        return mainConnector;
    }

    public void setMainConnector(MainConnector mainConnector) {
        this.mainConnector = mainConnector;
    }

    /** The connector of the active window: the main window's. */
    public MainConnector getActiveConnector() {
        return getMainConnector();
    }

    /** The main window's form; null without a main window. */
    public MainForm getMainForm() {
        return (mainConnector != null) ? mainConnector.getMainForm() : null;
    }

    public MainWindow getMainWindow() {
        return mainWindow;
    }
}
