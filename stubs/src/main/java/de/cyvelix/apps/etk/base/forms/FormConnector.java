// Stand-in for the host's connector of a form: the form context (see {@link FormContext}) with the
// project and the assembly the form shows, the path of part-list entries leading to it (set by the
// host when it opens an assembly), and the navigation target last handed to the viewer.
package de.cyvelix.apps.etk.base.forms;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.common.ProjectReference;
import de.cyvelix.apps.etk.base.project.mechanic.AssemblyPath;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.apps.etk.base.viewermain.forms.MainWindow;
import de.cyvelix.apps.etk.viewer.ViewerApplication;
import de.cyvelix.framework.modules.gui.app.AbstractApplication;

public class FormConnector extends FormContext {
    /** The viewer's start options: standalone when the application setting "Application/Standalone" is true. */
    public static class StartOptions {
        public boolean isStandalone() {
            AbstractApplication application = AbstractApplication.getInstance();
            return application != null && application.getConfig().getBoolean("Application/Standalone", false);
        }
    }

    private final EtkProject project;
    private final AssemblyId assemblyId;
    private final AssemblyPath assemblyPath;
    private ProjectReference navigationTarget;

    public FormConnector(EtkProject project, AssemblyId assemblyId, AssemblyPath assemblyPath) {
        super(null);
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

    /** The viewer's main window. */
    public MainWindow getMainWindow() {
        return ViewerApplication.getInstance().getMainWindow();
    }

    /** The options the viewer was started with. */
    public StartOptions getStartOptions() {
        return new StartOptions();
    }

    /** Whether the host asks the connector's forms to reload; the stand-in's connectors never do. */
    public boolean isReloadRequired() {
        return false;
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
