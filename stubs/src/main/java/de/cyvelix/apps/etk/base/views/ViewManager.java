// Stand-in for the host's view manager; the stand-in has no views to load.
package de.cyvelix.apps.etk.base.views;

import de.cyvelix.apps.etk.base.project.EtkProject;

public class ViewManager {
    private static final ViewManager instance = new ViewManager();

    public static ViewManager getInstance() {
        return instance;
    }

    public void loadBaseViews(EtkProject project) {
    }
}
