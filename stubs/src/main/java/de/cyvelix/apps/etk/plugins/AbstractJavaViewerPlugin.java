// Stand-in for the host's base class of viewer plug-ins: the plug-in's identity, the project the
// host hands it and, once the host has initialized it, its configuration ("Plugin/<internal name>").
package de.cyvelix.apps.etk.plugins;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.framework.combimodules.config_gui.ConfigPanel;
import de.cyvelix.framework.combimodules.config_gui.ConfigurationWindow;
import de.cyvelix.framework.modules.config.ConfigBase;
import de.cyvelix.framework.modules.gui.misc.logger.LogChannel;

public abstract class AbstractJavaViewerPlugin {
    private EtkProject project;

    protected PluginConfig pluginConfig;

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

    /** Called by the host after loading, with the configuration the plug-in's settings live in. */
    public void initialize(ConfigBase config) {
        pluginConfig = new PluginConfig(config, "Plugin/" + getInternalPluginName());
    }

    /** Called by the host after the configuration has changed. */
    public void configurationChanged() {
    }

    /** A plug-in is active once the host has initialized it. */
    public boolean isActive() {
        return pluginConfig != null;
    }

    public boolean isLicensed() {
        return true;
    }

    public String getPluginKey() {
        return getInternalPluginName();
    }

    public boolean isAvailableInViewer() {
        return false;
    }

    public LogChannel[] getLoggers() {
        return new LogChannel[0];
    }

    public ConfigPanel createConfigPanel(ConfigurationWindow window) {
        return null;
    }
}
