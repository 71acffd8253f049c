// Stand-in for the host's base class of viewer plug-ins: the plug-in's identity and the project
// the host hands it.
package de.cyvelix.apps.etk.plugins;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.c;
import de.cyvelix.framework.combimodules.config_gui.ConfigurationWindow;
import de.cyvelix.framework.combimodules.config_gui.b;
import de.cyvelix.framework.combimodules.config_gui.s;
import de.cyvelix.framework.modules.gui.app.AbstractApplication;
import de.cyvelix.framework.modules.gui.design.DesignImage;

public abstract class AbstractJavaViewerPlugin {
    private EtkProject project;

    /** The plug-in's own settings, below "Plugin/<internal name>" in the project configuration. */
    protected final PluginConfig AE = new PluginConfig(this);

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

    public c fn() {
        return (c) getProject();
    }

    /** Called by the host when it loads the plug-in for a project. */
    public void setProject(EtkProject project) {
        this.project = project;
    }

    /** Whether the plug-in runs in the host's application mode; the host loads it only then. */
    public boolean checkApplicationMode(AbstractApplication.ApplicationMode mode) {
        return true;
    }

    /** The plug-in's page of the configuration window, holding its settings. */
    public b a(ConfigurationWindow configWindow) {
        return new s(configWindow, AE);
    }

    /** The log channels the plug-in writes to. */
    public de.cyvelix.framework.modules.gui.misc.logger.a[] aoN() {
        return new de.cyvelix.framework.modules.gui.misc.logger.a[0];
    }
}
