// Stand-in for the host's viewer application: the one running viewer with its open project.
// Every viewer of the stand-in is a {@link b}.
package de.cyvelix.apps.etk.viewer;

import de.cyvelix.apps.etk.base.project.c;

public class ViewerApplication {
    private static final b instance = new b();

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
}
