// Stand-in for the host's viewer application: the one running viewer with its open project and its
// main window.
// Every viewer of the stand-in is a {@link b}.
package de.cyvelix.apps.etk.viewer;

import de.cyvelix.apps.etk.base.project.c;
import de.cyvelix.apps.etk.base.viewermain.forms.MainWindow;

public class ViewerApplication {
    private static final b instance = new b();

    private final MainWindow mainWindow = new MainWindow();
    private c project;

    public static ViewerApplication getInstance() {
        return instance;
    }

    public c getProject() {
        return project;
    }

    public void setProject(c project) {
        this.project = project;
    }

    public MainWindow getMainWindow() {
        return mainWindow;
    }
}
