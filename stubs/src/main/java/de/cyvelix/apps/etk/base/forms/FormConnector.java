// Stand-in for the host's connector of a form: the project and the assembly the form shows, with
// the path of part-list entries leading to it (set by the host when it opens an assembly), and the
// navigation target last handed to the viewer.
package de.cyvelix.apps.etk.base.forms;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.common.ProjectReference;
import de.cyvelix.apps.etk.base.project.mechanic.AssemblyPath;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;

public class FormConnector implements c {
    private final EtkProject project;
    private final AssemblyId assemblyId;
    private final AssemblyPath assemblyPath;
    private ProjectReference navigationTarget;

    public FormConnector(EtkProject project, AssemblyId assemblyId, AssemblyPath assemblyPath) {
        this.project = project;
        this.assemblyId = assemblyId;
        this.assemblyPath = assemblyPath;
    }

    public FormConnector(EtkProject project) {
        this(project, null, new AssemblyPath());
    }

    @Override
    public EtkProject getProject() {
        return project;
    }

    public AssemblyId getAssemblyId() {
        return assemblyId;
    }

    public AssemblyPath getAssemblyPath() {
        return assemblyPath;
    }

    /** Hands the target to the viewer: it is kept, so that the viewer's jump can be read. */
    public void setNavigationTarget(ProjectReference navigationTarget) {
        this.navigationTarget = navigationTarget;
    }

    public ProjectReference getNavigationTarget() {
        return navigationTarget;
    }
}
