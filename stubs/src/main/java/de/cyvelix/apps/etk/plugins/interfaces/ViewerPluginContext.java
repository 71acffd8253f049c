// Stand-in for the host's context of a plug-in call from the viewer: project, the assembly shown,
// the viewer's data access and its window.
package de.cyvelix.apps.etk.plugins.interfaces;

import de.cyvelix.apps.etk.base.db.DatabaseAccess;
import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataAssembly;
import de.cyvelix.framework.modules.gui.controls.GuiWindow;

public class ViewerPluginContext {
    private final EtkProject project;
    private final EtkDataAssembly assembly;
    private final DatabaseAccess viewerState;
    private final GuiWindow window;

    public ViewerPluginContext(EtkProject project, EtkDataAssembly assembly, GuiWindow window) {
        this.project = project;
        this.assembly = assembly;
        this.viewerState = new DatabaseAccess(project);
        this.window = window;
    }

    public EtkProject getProject() {
        return project;
    }

    public EtkDataAssembly getAssembly() {
        return assembly;
    }

    public DatabaseAccess getViewerState() {
        return viewerState;
    }

    public GuiWindow getWindow() {
        return window;
    }
}
