// Stand-in for the host's base class of viewer plug-ins: the plug-in's identity and the project
// the host hands it.
package de.cyvelix.apps.etk.plugins;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.framework.modules.gui.app.AbstractApplication;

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

    /** Whether the plug-in is offered in the application mode; without an override in every mode. */
    public boolean checkApplicationMode(AbstractApplication.ApplicationMode mode) {
        return true;
    }

    /** The plug-in's licence check; without an override a plug-in needs no licence. */
    public boolean aMz() {
        return true;
    }

    /** The plug-in's key: "EtkPlug_" and its internal name, unless overridden. */
    public String amX() {
        return "EtkPlug_" + getInternalPluginName();
    }

    /** The host's switch that makes the activation checks run: on in the stand-in. */
    public boolean amY() {
        return true;
    }
}
