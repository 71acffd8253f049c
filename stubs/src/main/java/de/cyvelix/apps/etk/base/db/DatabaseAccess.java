// Stand-in for the host's access to a project's data as the viewer shows it: active while the
// project is the one open in the viewer.
package de.cyvelix.apps.etk.base.db;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.viewer.ViewerApplication;
import de.cyvelix.framework.modules.config.ConfigBase;

public class DatabaseAccess {
    private final EtkProject project;

    public DatabaseAccess(EtkProject project) {
        this.project = project;
    }

    public boolean isActive() {
        return ViewerApplication.getInstance().getProject() == project;
    }

    public ConfigBase getConfig() {
        return project.getConfig();
    }
}
