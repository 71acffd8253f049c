// Stand-in for the host's base class of viewer plug-ins: the plug-in's identity and the project
// the host hands it.
package de.cyvelix.apps.etk.plugins;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.framework.modules.gui.design.DesignImage;

public abstract class AbstractJavaViewerPlugin {
    private EtkProject project;

    public abstract String getInternalPluginName();

    public abstract String getOfficialPluginName();

    public abstract String getPluginVersion();

    public abstract String getRequiredInternalAppName();

    public abstract String getRequiredAppVersion();

    /** The images the plug-in brings for the design settings; none unless it says otherwise. */
    public DesignImage[] getDesignIcons() {
        return new DesignImage[0];
    }

    /** The plug-in's help page; none unless it says otherwise. */
    public String getHelpPage() {
        return null;
    }

    public EtkProject getProject() {
        return project;
    }

    /** Called by the host when it loads the plug-in for a project. */
    public void setProject(EtkProject project) {
        this.project = project;
    }
}
