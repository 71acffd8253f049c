// Stand-in for the host's project helpers: loading a project (as EtkProjectLoader) and the project the
// viewer has open (null when none).
package de.cyvelix.apps.etk.base.misc;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.viewer.ViewerApplication;

public class ProjectUtils extends EtkProjectLoader {
    /** The project the viewer has open (set by the example); the flag lets the host open one on demand. */
    public static EtkProject getDefaultProject(boolean create) {
        return ViewerApplication.getInstance().getProject();
    }
}
