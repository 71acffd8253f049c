// Stand-in for the host's base class of viewer plug-ins: the plug-in's identity and the project
// the host hands it.
package de.cyvelix.apps.etk.plugins;

import de.cyvelix.apps.etk.base.project.EtkProject;

public abstract class AbstractJavaViewerPlugin {
    private EtkProject project;

    public abstract String getInternalPluginName();

    public abstract String getOfficialPluginName();

    public abstract String getPluginVersion();

    public abstract String getRequiredInternalAppName();

    public abstract String getRequiredAppVersion();

    public EtkProject getProject() {
        return project;
    }

    /** Called by the host when it loads the plug-in for a project. */
    public void setProject(EtkProject project) {
        this.project = project;
    }
}
