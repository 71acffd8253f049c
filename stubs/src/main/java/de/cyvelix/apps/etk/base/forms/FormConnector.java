// Stand-in for the host's form connector: the project a form works on and where the viewer was
// last sent to (see NoteNavigation).
package de.cyvelix.apps.etk.base.forms;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.common.ProjectReference;

public class FormConnector {
    private final EtkProject project;
    private ProjectReference navigationTarget;

    public FormConnector(EtkProject project) {
        this.project = project;
    }

    public EtkProject getProject() {
        return project;
    }

    public void setNavigationTarget(ProjectReference navigationTarget) {
        this.navigationTarget = navigationTarget;
    }
}
