// Stand-in for the host's base class of viewer plug-ins (a plug-in, see AbstractPlugin): the plug-in's
// identity, the project the host hands it with its configuration ("Plugin/<internal name>/..." for the
// plug-in's own options), and the hooks the host calls, which do nothing unless a plug-in overrides them.
package de.cyvelix.apps.etk.plugins;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.c;
import de.cyvelix.framework.combimodules.config_gui.AbstractConfigPanel;
import de.cyvelix.framework.combimodules.config_gui.AbstractConfigurationPage;
import de.cyvelix.framework.combimodules.config_gui.ConfigPanel;
import de.cyvelix.framework.combimodules.config_gui.ConfigurationPage;
import de.cyvelix.framework.combimodules.config_gui.ConfigurationWindow;
import de.cyvelix.framework.combimodules.config_gui.b;
import de.cyvelix.framework.combimodules.config_gui.s;
import de.cyvelix.framework.modules.config.ConfigBase;
import de.cyvelix.framework.modules.config.defaultconfig.PluginConfig;
import de.cyvelix.framework.modules.gui.app.AbstractApplication;
import de.cyvelix.framework.modules.gui.design.DesignImage;
import de.cyvelix.framework.modules.gui.misc.logger.LogChannel;
import de.cyvelix.framework.modules.gui.responsive.base.theme.Theme;
import de.cyvelix.framework.modules.gui.session.Session;
import de.cyvelix.framework.modules.plugins.AbstractPlugin;

public abstract class AbstractJavaViewerPlugin extends AbstractPlugin {
    private EtkProject project;
    protected PluginConfig pluginConfig;

    /** The plug-in's own settings under their obfuscated name: the same object as pluginConfig. */
    protected PluginConfig AE;

    public abstract String getOfficialPluginName();

    public abstract String getPluginVersion();

    public abstract String getRequiredInternalAppName();

    public abstract String getRequiredAppVersion();

    /** The images the plug-in brings for the design settings; none unless it says otherwise. */
    public DesignImage[] getDesignIcons() {
        return new DesignImage[0];
    }

    public DesignImage[] getDesignImages() {
        return getDesignIcons();
    }

    /** Adds the plug-in's images to a theme; a plug-in with images overrides it. */
    public void registerImages(Theme theme) {
    }

    /** The type of the host events the plug-in handles: its key unless it says otherwise. */
    public String getPluginEventType() {
        return getPluginKey();
    }

    /** Whether the plug-in may be used at all; a plug-in with a licence check overrides it. */
    public boolean isAvailable() {
        return true;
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
        initialize(project.getConfig());
    }

    /** The plug-in's key: "EtkPlug_" and its internal name, unless overridden. */
    public String getPluginKey() {
        return "EtkPlug_" + getInternalPluginName();
    }

    public boolean isEnabledByDefault() {
        return false;
    }

    /** Before initPlugin: active when "Plugin/<internal name>/isActive" says so, else when enabled by default. */
    @Override
    protected boolean isActiveByDefault() {
        return project != null && project.getConfig().getBoolean("Plugin/" + getInternalPluginName() + "/isActive", isEnabledByDefault());
    }

    public boolean isSessionLocked(Session session) {
        return false;
    }

    public void sessionStarted(Session session) {
    }

    public boolean handleException(Throwable throwable) {
        return false;
    }

    public LogChannel[] getLogTypes() {
        return new LogChannel[0];
    }

    /** Called by the host after loading, with the configuration the plug-in's settings live in. */
    @Override
    public void initialize(ConfigBase config) {
        super.initialize(config);
        pluginConfig = configProvider;
        AE = pluginConfig;
    }

    public boolean isAvailableInViewer() {
        return false;
    }

    public LogChannel[] getLoggers() {
        return getLogTypes();
    }

    public ConfigPanel createConfigPanel(ConfigurationWindow window) {
        return null;
    }

    /** The panel the configuration window shows for the plug-in's panel; the panel itself by default. */
    public AbstractConfigPanel wrapConfigPanel(AbstractConfigPanel panel) {
        return panel;
    }

    public ConfigurationPage createConfigurationPage(ConfigurationWindow window) {
        return null;
    }

    public AbstractConfigurationPage getConfigurationPage(ConfigurationWindow window) {
        return null;
    }

    public void checkSynchronizeNeeded() {
    }

    public String getHelpUrl() {
        return null;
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

    /** The plug-in's licence check; without an override a plug-in needs no licence. */
    public boolean isLicensed() {
        return true;
    }

    public boolean aMz() {
        return isLicensed();
    }

    public String amX() {
        return getPluginKey();
    }

    /** The host's switch that makes the activation checks run: on in the stand-in. */
    public boolean amY() {
        return true;
    }
}
