/*
 * Runs the extended navigation in the viewer. It turns itself on or off depending on whether the
 * project database has four required tables. While active, it loads a database cache for the
 * default project, either once or repeatedly on a background thread. It puts a DelegatingExtNav on
 * the main form and asks that form's ExtNavigation for data filters and translated texts. It
 * builds a config panel with OCI and part-search settings and uses OCI parameters to change part
 * numbers for the basket. It keeps the original project filter in the session attribute
 * "ExtNavOriginalFilter".
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav;

import de.cyvelix.apps.etk.base.db.DbCacheSettings;
import de.cyvelix.apps.etk.base.db.cache.EtkDbsCache;
import de.cyvelix.apps.etk.base.extnav.ExtNavConfigPanelWrapper;
import de.cyvelix.apps.etk.base.extnav.ExtNavSerialInfo;
import de.cyvelix.apps.etk.base.extnav.config.ExtNavBaseConsts;
import de.cyvelix.apps.etk.base.extnav.forms.ExtNavForm;
import de.cyvelix.apps.etk.base.extnav.navigation.ExtNavFormConnector;
import de.cyvelix.apps.etk.base.extnav.navigation.ExtNavigation;
import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.MainConnector;
import de.cyvelix.apps.etk.base.misc.ProjectUtils;
import de.cyvelix.apps.etk.base.order.BasketTypeEnum;
import de.cyvelix.apps.etk.base.order.OrderUtils;
import de.cyvelix.apps.etk.base.order.model.basket.Basket;
import de.cyvelix.apps.etk.base.order.oci.OrderOciSettings;
import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.filter.ProjectFilter;
import de.cyvelix.apps.etk.base.relatedinfo.main.forms.RelatedInfoForm;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.EtkRelatedInfoLocation;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.RelatedInfoDisplayMode;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.RelatedInfoEntity;
import de.cyvelix.apps.etk.base.viewermain.forms.MainForm;
import de.cyvelix.apps.etk.plugins.AbstractJavaViewerPlugin;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.nav.DelegatingExtNav;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.nav.ExtNavFactory;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.oci.OciOrderParams;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.oci.OciParamPanel;
import de.cyvelix.apps.etk.plugins.interfaces.ExtNavPluginInterface;
import de.cyvelix.apps.etk.plugins.interfaces.FilterPluginInterface;
import de.cyvelix.apps.etk.plugins.interfaces.OrderPluginInterface;
import de.cyvelix.apps.etk.plugins.interfaces.RelatedInfoPluginInterface;
import de.cyvelix.apps.etk.viewer.FrameworkMain;
import de.cyvelix.apps.etk.viewer.JavaViewer;
import de.cyvelix.apps.etk.viewer.webapp.deploytool.forms.settings.PerformanceSettings;
import de.cyvelix.framework.combimodules.config_gui.AbstractConfigPanel;
import de.cyvelix.framework.combimodules.config_gui.ConfigurationWindow;
import de.cyvelix.framework.combimodules.config_gui.PluginConfigPanel;
import de.cyvelix.framework.modules.config.ConfigBase;
import de.cyvelix.framework.modules.config.defaultconfig.ConfigOption;
import de.cyvelix.framework.modules.config.license.LicenseManager;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.db.DBDatabase;
import de.cyvelix.framework.modules.db.DataFilter;
import de.cyvelix.framework.modules.gui.app.AbstractApplication;
import de.cyvelix.framework.modules.gui.controls.GuiGroup;
import de.cyvelix.framework.modules.gui.controls.GuiWindow;
import de.cyvelix.framework.modules.gui.design.DesignCategory;
import de.cyvelix.framework.modules.gui.design.DesignImage;
import de.cyvelix.framework.modules.gui.misc.images.ImageLoader;
import de.cyvelix.framework.modules.gui.misc.logger.LogChannel;
import de.cyvelix.framework.modules.gui.misc.logger.LogType;
import de.cyvelix.framework.modules.gui.misc.logger.Logger;
import de.cyvelix.framework.modules.gui.misc.threads.FrameworkThread;
import de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler;
import de.cyvelix.framework.modules.gui.responsive.base.theme.ImageTheme;
import de.cyvelix.framework.modules.gui.responsive.base.theme.Theme;
import de.cyvelix.framework.modules.gui.session.Session;
import de.cyvelix.framework.modules.interappcom.ClusterEventInterface;
import de.cyvelix.framework.modules.plugins.AbstractPlugin;
import de.cyvelix.framework.modules.plugins.PluginManager;
import de.cyvelix.framework.modules.plugins.interfaces.SessionPluginInterface;
import de.cyvelix.framework.utils.EtkMultiSprache;
import de.cyvelix.util.DebugUtils;
import de.cyvelix.util.StrUtils;
import de.cyvelix.util.file.DWFile;
import de.cyvelix.util.threads.ThreadUtils;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;

/**
 * Plugin für die erweiterte Navigation.
 */
public class ExtNavPlugin extends AbstractJavaViewerPlugin implements ExtNavBaseConsts, ExtNavPluginInterface, FilterPluginInterface, OrderPluginInterface, RelatedInfoPluginInterface, SessionPluginInterface {

    /**
     * The default is 500 usage nodes. addSearchSettings lets the user edit it between -1 and
     * 999999, and its tooltip says -1 means no limit.
     */
    public static final ConfigOption partSearchMaxUsageNodes = ConfigOption.createInteger("/partsearchMaxUsageNodes", 500);

    /**
     * getLoggers returns this channel. It receives the missing-table messages and any exception
     * thrown during cache warmup.
     */
    public final static LogChannel debugLogger = new LogChannel("DEBUG", true, true);

    /**
     * Created on demand by addOciSettings or applyOciToBasket, and only when the project has the
     * "Internet-SAP" license. While it is null, applyOciToBasket returns the part number
     * unchanged.
     */
    private OciOrderParams ociHandler;

    /**
     * Defaults to true. The panel shows it only when the OCI handler is active, and
     * applyOciToBasket reads it as the paramMandatory flag.
     */
    private ConfigOption paramForEach = ConfigOption.createBoolean("/paramForEach", true);

    /**
     * Static, so every instance shares it. startCacheThread sets it, and the warmup runnable and
     * onClusterEvent read it.
     */
    private static EtkProject currentProject;
    /**
     * While this is non-null, startCacheThread does nothing. configurationChanged cancels the
     * thread and sets this to null so the next activation can start a fresh loop.
     */
    private FrameworkThread updateThread;
    /**
     * Holds the most recent warmup thread, so onClusterEvent can wait for it to finish before it
     * deactivates the database.
     */
    private FrameworkThread warmupThread;
    /**
     * A value in seconds. startCacheThread replaces 0 with 300, uses a positive value as the
     * refresh interval, and for a negative value loads the cache only once.
     */
    private int cacheLifeTime;
    /**
     * Starts at -1 so the first loop check always passes. For example, with a lifetime of 300 the
     * check compares 299999 against the current time in milliseconds.
     */
    private volatile long lastCacheUpdate = -1L;
    /**
     * The database name, used only in cache log messages.
     */
    private String cacheTargetName;

    /**
     * Each image is loaded from images/<name>.png next to this class. getDesignImages returns the
     * same eight images that registerImages adds.
     */
    public static final DesignImage productHierarchyDesign = new DesignImage(DesignCategory.PLUGIN, "ExtNavProductHierarchy", ImageLoader.getImage(ExtNavPlugin.class, "images/ExtNavProductHierarchy.png"), true);

    public static final DesignImage serialSearchDesign = new DesignImage(DesignCategory.PLUGIN, "ExtNavSerialSearch", ImageLoader.getImage(ExtNavPlugin.class, "images/ExtNavSerialSearch.png"), true);
    public static final DesignImage partsSearchDesign = new DesignImage(DesignCategory.PLUGIN, "ExtNavPartsSearch", ImageLoader.getImage(ExtNavPlugin.class, "images/ExtNavPartsSearch.png"), true);

    public static final DesignImage oemSearchDesign = new DesignImage(DesignCategory.PLUGIN, "ExtNavOEMSearch", ImageLoader.getImage(ExtNavPlugin.class, "images/ExtNavOEMSearch.png"), true);
    public static final DesignImage foreignNoSearchDesign = new DesignImage(DesignCategory.PLUGIN, "ExtNavForeignNoSearch", ImageLoader.getImage(ExtNavPlugin.class, "images/ExtNavForeignNoSearch.png"), true);
    public static final DesignImage structSearchDesign = new DesignImage(DesignCategory.PLUGIN, "ExtNavStructSearch", ImageLoader.getImage(ExtNavPlugin.class, "images/ExtNavStructSearch.png"), true);
    public static final DesignImage directAssemblyLinkDesign = new DesignImage(DesignCategory.PLUGIN, "ExtNavDirectAssemblyLink", ImageLoader.getImage(ExtNavPlugin.class, "images/ExtNavDirectAssemblyLink.png"), true);
    public static final DesignImage favoritesDesign = new DesignImage(DesignCategory.PLUGIN, "ExtNavFavorites", ImageLoader.getImage(ExtNavPlugin.class, "images/ExtNavFavorites.png"), true);


    public LogChannel[] getLoggers() {
        return new LogChannel[]{ debugLogger };
    }


    @Override
    public void initPlugin(final boolean actuallyUsed) {
        // The base class is initialised first. The derived-plugin scan and the activation check
        // below then work on the initialised state.
        super.initPlugin(actuallyUsed);

        // Only an instance whose runtime class is exactly ExtNavPlugin scans the other plugins. If
        // any registered plugin is a subclass, this base instance deactivates itself.
        if (getClass().getSimpleName().equals("ExtNavPlugin")) {
            // Check ob dieses Plug-in noch von anderen Plug-ins abgeleitet wurde
            for (AbstractPlugin p : PluginManager.getInstance().getPlugins(false)) {
                // isAssignableFrom is also true for this plugin's own class, so "p != this" keeps
                // the plugin from deactivating itself because of itself.
                if (p != this && getClass().isAssignableFrom(p.getClass())) {
                    Logger.log(LogChannel.PLUGINS, LogType.INFO, "ExtNav Plug-in and derived plug-in detected!: " + DebugUtils.getCurrentStackTrace());
                    setActive(false);
                }
            }
        }
        // Web apps run the table check at startup. In multi-user mode, refreshAndCheckActive runs
        // it again later.
        if (AbstractApplication.isWebApp()) {
            refreshActivation();
        }
    }

    /**
     * Prüft die benötigten Tabellen und startet bei Erfolg den Cache-Thread, sonst wird das Plug-in deaktiviert.
     */
    private void refreshActivation() {
        // An inactive plugin is left as it is: no tables are checked and no cache thread is
        // started. So once a missing table deactivates it, later calls return here.
        if (!isActive()) {
            return;
        }
        if (hasRequiredTables()) {
            startCacheThread();
            // setActive(true) is called only when the config has no isActive key under the plugin
            // path.
            if (!config.keyExists(pluginConfigPath + "/isActive")) {
                setActive(true);
            }
        } else {
            setActive(false);
        }
        // Other plugins are notified on both branches, whether the plugin was activated or
        // deactivated.
        PluginManager.getInstance().notifyPluginsChanged();
    }

    @Override
    public void configurationChanged() {
        super.configurationChanged();
        // EtkProject evtl. neu erzeugen
        if (updateThread != null) {
            // Cancelling and clearing the thread lets the guard in startCacheThread pass again.
            // refreshActivation can then start a new loop that uses the changed lifetime.
            updateThread.cancel();
            updateThread = null;
        }
        refreshActivation();
    }

    /**
     * Spezialcheck für ExtNav Plugin:
     * Wenn Tables nicht vorhanden, dann deaktivieren
     */
    protected boolean hasRequiredTables() {
        // The project is first loaded from the configured dwk path, which defaults to "Etk.dwk".
        // If that gives no project, the session's "session_dwk_file" attribute is tried.
        EtkProject project = ProjectUtils.loadProject(DWFile.get(AbstractApplication.getInstance().getConfig().getString("ippsettings/base/dwkPath", "Etk.dwk")), true);
        if (project == null) {
            Session session = Session.getCurrent();
            if (session != null) {
                project = ProjectUtils.loadProject((DWFile)session.getAttribute("session_dwk_file"), true);
            }
            if (project == null) {
                // If no project can be loaded, or its database is not connected, the check counts
                // as passed and the plugin stays active.
                return true;
            }
        }
        DBDatabase database = project.getDatabase();
        if (!database.isConnected()) {
            return true;
        }
        // All four tables must exist. The first missing table logs two errors and returns false
        // without checking the rest.
        List<String> list = Arrays.asList("U_SERNO", "U_PRODUCTS", "U_PRODTEXT", "U_SELAPP");
        for (String table : list) {
            if (!database.tableExists(table)) {
                Logger.log(debugLogger, LogType.ERROR, "ExtNav Database table " + table + " doesn't exist.");
                Logger.log(debugLogger, LogType.ERROR, "ExtNav is deactivated because of missing tables.");
                return false;
            }
        }
        return true;
    }

    @Override
    public void setActive(boolean active) {
        super.setActive(active);
        if (!active) {
            // The stack trace is logged so that each deactivation shows which caller triggered it.
            Logger.log(LogChannel.PLUGINS, LogType.INFO, "ExtNav Plug-in was deactivated: " + DebugUtils.getCurrentStackTrace());
        }
    }

    private void startCacheThread() {
        // Returns at once while a loop thread exists, so repeated activations never start a second
        // loop.
        if (updateThread != null) {
            return;
        }
        currentProject = ProjectUtils.getDefaultProject(true);
        if (currentProject != null && currentProject.getEtkDbs().isConnected()) {
            // Reached only when the default project was found and its EtkDbs is connected.
            // Otherwise no cache is built and no log line is written.
            currentProject.getDatabase().setConnectionOwner("ExtNavPlugin");

            cacheTargetName = currentProject.getEtkDbs().getDbName();
            ConfigBase baseConfig = currentProject.getEtkDbs().getConfig();
            if (baseConfig != null) {
                // The lifetime comes from the database config in seconds. When that config is
                // null, the PerformanceSettings default is used instead.
                cacheLifeTime = baseConfig.getInteger("dwsettings/performanceSettings/lifeTimeForDbCache", PerformanceSettings.getDefaultDbCacheLifeTime());
            } else {
                cacheLifeTime = PerformanceSettings.getDefaultDbCacheLifeTime();
            }
            if (cacheLifeTime == 0) {
                cacheLifeTime = 300; //Fallback auf 5min
            }
            if (cacheLifeTime > 0) {
                // The loop asks its own thread, which configurationChanged cancels; the field may
                // by then be cleared or hold a new thread.
                final FrameworkThread[] thisThread = new FrameworkThread[1];
                // A one-element array lets the anonymous Runnable reach its own thread object.
                // Inside the loop it checks that thread's cancel flag, not the updateThread field.
                updateThread = thisThread[0] = new FrameworkThread("UpdateThread EtkDbsCacheElems", 1, new Runnable() {
                    @Override
                    public void run() {
                        // The loop runs until the framework stops or this particular thread is
                        // cancelled, checking every 500 ms.
                        while (FrameworkMain.getInstance().isRunning() && !thisThread[0].isCanceled()) {
                            // The lifetime is converted to milliseconds. For example, 300 s
                            // becomes 300000 ms, so a warmup runs once the last update is more
                            // than 300000 ms old.
                            if (lastCacheUpdate + (cacheLifeTime * 1000) < System.currentTimeMillis()) {
                                if (DbCacheSettings.isCachingEnabled() == false) {
                                    Logger.log(LogChannel.CACHE, LogType.DEBUG, "ExtNavPlugin cache is NOT updated for \"" + cacheTargetName + "\" since caching is currently disabled");
                                } else {
                                    Logger.log(LogChannel.CACHE, LogType.DEBUG, "ExtNavPlugin cache is being updated for \"" + cacheTargetName + "\"");
                                    runCacheWarmup();
                                }
                                // The timestamp is updated even when caching is disabled. A
                                // disabled check therefore also waits a full interval before it is
                                // repeated.
                                lastCacheUpdate = System.currentTimeMillis();
                            }
                            // nächster Check nach 500ms
                            if (ThreadUtils.sleep(500)) {
                                // A true result from ThreadUtils.sleep ends the loop and the
                                // thread.
                                return;
                            }
                        }
                    }
                });
                updateThread.start();

            } else {
                // Negativer Timeout => Infinite Lifetime -> nur einmal laden, kein periodisches Update
                runCacheWarmup();
            }

            // A positive lifetime logs the interval. Only exactly -1 logs an infinite lifetime,
            // and any other negative value logs nothing.
            if (cacheLifeTime > 0) {
                Logger.log(LogChannel.CACHE, LogType.DEBUG, "EtkDbs cache created and update thread started with update interval " + cacheLifeTime + " s " +
                        "for \"" + cacheTargetName + "\"");
            } else if (cacheLifeTime == -1) {
                Logger.log(LogChannel.CACHE, LogType.DEBUG, "EtkDbs cache created with infinite lifetime " +
                        "for \"" + cacheTargetName + "\"");
            }
        }
    }

    @Override
    public void onClusterEvent(final ClusterEventInterface pClusterEvent) {
        super.onClusterEvent(pClusterEvent);
        // Acts only when the shared project exists and its database is connected.
        if ((currentProject != null) && (currentProject.getDatabase().isConnected())) {
            if (warmupThread != null) {
                // Waits in 100 ms steps until the warmup has finished, so the database is not
                // deactivated while a cache is still being built.
                while (warmupThread.isRunning()) {
                    ThreadUtils.sleep(100);
                }
            }
            // Datenbank des Projekts deaktivieren
            currentProject.getDatabase().setActive(false);
        }
    }

    /**
     * Because the method is synchronized and joins the new thread, callers such as the update loop
     * or startCacheThread block until the warmup ends. Two warmups never overlap.
     */
    private synchronized void runCacheWarmup() {
        warmupThread = new FrameworkThread("ExtNavPlugin cache warmup", 5, new Runnable() {
            @Override
            public void run() {
                try {
                    if (DbCacheSettings.isCachingEnabled()) {
                        if (!currentProject.getDatabase().isConnected()) {
                            // If the database is disconnected when the warmup starts, it is
                            // reconnected before the cache is built.
                            currentProject.getDatabase().connect(true, true);
                        }
                        EtkDbsCache cache = new EtkDbsCache(currentProject.getEtkDbs());
                        // nochmal explizit prüfen
                        if (DbCacheSettings.isCachingEnabled()) {
                            // The new cache is attached only if caching is still enabled after it
                            // was built. Otherwise it is dropped.
                            currentProject.getEtkDbs().setCache(cache);
                        }
                    }
                } catch (Exception e) {
                    // Exceptions are logged and not rethrown, so join returns normally and the
                    // update loop keeps running.
                    Logger.log(debugLogger, LogType.ERROR, e);
                }
            }
        });
        warmupThread.start();
        warmupThread.join();
    }

    @Override
    public String getInternalPluginName() {
        return "ExtendedNavigation";
    }

    @Override
    public String getOfficialPluginName() {
        return "!!Erweiterte Navigation Plug-in";
    }

    @Override
    public String getPluginVersion() {
        return "1.1";
    }

    @Override
    public String getPluginEventType() {
        return "EtkPlug_SerialStart";
    }

    @Override
    public String getRequiredInternalAppName() {
        return "javaviewer";
    }

    @Override
    public DesignImage[] getDesignImages() {
        return new DesignImage[]{
                productHierarchyDesign, serialSearchDesign,
                partsSearchDesign, oemSearchDesign, foreignNoSearchDesign, structSearchDesign, directAssemblyLinkDesign,
                favoritesDesign
        };
    }

    public boolean isNamedExtendedNavigation() {
        // Compares getInternalPluginName with the literal "ExtendedNavigation" through
        // StrUtils.allEqual. As written in this class, both values are the same string.
        return StrUtils.allEqual(new String[]{ getInternalPluginName(), "ExtendedNavigation" });
    }

    @Override
    public void registerImages(Theme pTheme) {
        // Only an ImageTheme receives the eight images. Any other theme is left unchanged.
        if (pTheme instanceof ImageTheme) {
            ImageTheme myTheme = (ImageTheme)pTheme;
            myTheme.addImage(ExtNavPlugin.class, "images", productHierarchyDesign);
            myTheme.addImage(ExtNavPlugin.class, "images", serialSearchDesign);
            myTheme.addImage(ExtNavPlugin.class, "images", partsSearchDesign);
            myTheme.addImage(ExtNavPlugin.class, "images", oemSearchDesign);
            myTheme.addImage(ExtNavPlugin.class, "images", foreignNoSearchDesign);
            myTheme.addImage(ExtNavPlugin.class, "images", structSearchDesign);
            myTheme.addImage(ExtNavPlugin.class, "images", directAssemblyLinkDesign);
            myTheme.addImage(ExtNavPlugin.class, "images", favoritesDesign);
        }
    }

    @Override
    public boolean isAvailable() {
        // The plugin is available when no LicenseManager exists or when it grants the
        // "CD-Viewer-Plus" license.
        return (LicenseManager.getInstance() == null) || (LicenseManager.getInstance().hasLicense("CD-Viewer-Plus"));
    }

    /**
     * Factory method for creating a new PluginSettings object
     */
    public ExtNavPluginInterface.PluginSettings createSettings() {
        return new ExtNavPluginInterface.PluginSettings();
    }

    /**
     * Factory method for creating the navigation context
     */
    protected ExtNavForm createNavigationContext() {
        MainForm mainForm = JavaViewer.getInstance().getMainConnector().getMainForm();
        // Builds the inner ExtNavForm through ExtNavFactory. createNavigationForm wraps it in a
        // DelegatingExtNav.
        return ExtNavFactory.createExtNav(JavaViewer.getInstance().getMainConnector(), mainForm, configProvider);

    }

    @Override
    public boolean refreshAndCheckActive() {
        // Only multi-user mode repeats the activation check on each call. In single-user mode this
        // returns true without checking isActive.
        if (AbstractApplication.isMultiUser()) {
            refreshActivation();
            if (!isActive()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean showNavigationForm(AbstractForm extNavForm) {
        // The wait cursor is shown for the whole call, and the finally block hides it again even
        // after an error.
        GuiWindow.showWaitCursor(true);
        try {
            MainForm mainForm = JavaViewer.getInstance().getMainConnector().getMainForm();
            DelegatingExtNav extNav = null;
            // An existing DelegatingExtNav is reused. Any other kind of ExtNavigation is replaced
            // by a new one.
            if (mainForm.getExtNav() instanceof DelegatingExtNav) {
                extNav = (DelegatingExtNav)mainForm.getExtNav();
            }

            if (extNav == null) {
                // A new navigation is created, installed on the main form, and refreshed once.
                // reloadView below runs on every call.
                extNav = createNavigationForm(mainForm);
                mainForm.setExtNav(extNav);
                extNav.refreshView();
            }
            extNav.reloadView();
            if (extNavForm != null) {
                // A null form is allowed and just leaves out the extra control.
                extNav.addControl(extNavForm.getGui());
            }
            return true;
        } catch (Exception e) {
            // Any failure is logged and reported by returning false instead of being thrown.
            Logger.log(LogChannel.PLUGINS, LogType.ERROR, e);
            return false;
        } finally {
            GuiWindow.showWaitCursor(false);
        }
    }

    /**
     * Factory method for creating a DelegatingExtNav Form
     */
    protected DelegatingExtNav createNavigationForm(AbstractForm mainForm) {
        return new DelegatingExtNav(createNavigationContext(), JavaViewer.getInstance().getMainConnector(), mainForm, configProvider);
    }

    @Override
    public DataFilter getDataFilter() {
        // Without a navigation on the main form, an empty DataFilter is returned.
        ExtNavigation extNav = JavaViewer.getInstance().getMainConnector().getMainForm().getExtNav();
        if (extNav != null) {
            return extNav.getDataFilter();
        }
        return new DataFilter();
    }

    @Override
    public EtkMultiSprache getTranslatedText(DBDataObjectAttributes attributes) {
        ExtNavigation extNav = JavaViewer.getInstance().getMainConnector().getMainForm().getExtNav();
        if (extNav != null) {
            return extNav.getTranslatedText(attributes);
        } else {
            // Without a navigation on the main form, an empty EtkMultiSprache is returned.
            return new EtkMultiSprache();
        }
    }

    @Override
    public void clearState() {

    }

    @Override
    public AbstractConfigPanel createConfigPanel(ConfigurationWindow pParent) {
        PluginConfigPanel panel = new PluginConfigPanel(pParent, getConfig(), getPluginConfigPath(), getOfficialPluginName(), true);
        EtkProject langProject = getProject();
        // Falls back to the default project, called with false here unlike startCacheThread. The
        // OCI settings below still handle a null project.
        if (langProject == null) {
            // Projekt ermitteln, so gut es geht!
            langProject = ProjectUtils.getDefaultProject(false);
        }
        // When the config path does not end with the standard name, the panel title is still set
        // to the standard plugin name.
        if (isDerivedName()) {
            panel.setTitle("!!Erweiterte Navigation Plug-in", null);
        }

        // The OCI group is added before the part-search group.
        addOciSettings(panel, langProject);
        addSearchSettings(panel);

        return panel;
    }

    protected boolean isDerivedName() {
        // Returns true whenever the path lacks the "ExtendedNavigation" ending. For example, a
        // path ending in "/MyNav" gives true.
        return !getPluginConfigPath().endsWith("ExtendedNavigation");
    }

    protected void addSearchSettings(PluginConfigPanel panel) {
        panel.addGroup("!!Teilesuche");
        panel.addIntOption(partSearchMaxUsageNodes, "!!Anzeige Verwendungen begrenzen auf Anzahl", false, -1, 999999, 5).setTooltip("!!-1 für \"unendlich\"");
        panel.closeGroup();
    }

    protected void addOciSettings(PluginConfigPanel panel, EtkProject langProject) {
        // The OCI group is always opened and closed. It gets content only in a web app with a
        // project that has the "Internet-SAP" license, and it is visible only when the basket type
        // is OCI.
        GuiGroup gb = panel.addGroup("!!OCI Konfiguration");
        if ((langProject != null)
                && AbstractApplication.isWebApp()
                && langProject.hasLicense("Internet-SAP")) {
            if (ociHandler == null) {
                ociHandler = new OciOrderParams(langProject);
            }
            addOciSettingPanels(panel);

            // The per-material parameter option is shown only when the OCI handler reports itself
            // active.
            if (ociHandler.isActive()) {
                String paramForEachText = TranslationHandler.translate("!!Parameter für jedes " +
                        "Material senden", new String[0]);
                panel.addBooleanOption(paramForEach, paramForEachText, false);
            }

        }
        panel.closeGroup();
        gb.setVisible(OrderUtils.getBasketType(config).equals(BasketTypeEnum.OCI));
    }

    @Override
    public AbstractConfigPanel wrapConfigPanel(AbstractConfigPanel panel) {
        // Accepts only a PluginConfigPanel, which is what createConfigPanel builds. Any other
        // panel type throws a RuntimeException.
        if (panel instanceof PluginConfigPanel) {
            return new ExtNavConfigPanelWrapper(this, (PluginConfigPanel)panel);
        } else {
            throw new RuntimeException("The configurationpanel of ExtNavPlugin must be of type " + PluginConfigPanel.class);
        }
    }

    /**
     * Eigene OCI Settings für die Panels hinzufügen
     */
    private void addOciSettingPanels(PluginConfigPanel panel) {
        // Each sub-panel, serial number and OEM, is added only when the handler supplies it.
        OciParamPanel serialParams = ociHandler.getSerialNoConfig();
        if (serialParams != null) {
            panel.addSubPanel(serialParams, true, false);
        }
        OciParamPanel oemParams = ociHandler.getOemConfig();
        if (oemParams != null) {
            panel.addSubPanel(oemParams, true, false);
        }
    }

    @Override
    public String applyOciToBasket(Basket pBasket, String pPartNum) {
        // Returns the part number unchanged when there is no session, no main form, no navigation
        // or no serial info.
        if (Session.getCurrent() == null) {
            return pPartNum;
        }
        MainForm mainForm = JavaViewer.getInstance().getMainConnector().getMainForm();
        if ((mainForm == null) || (mainForm.getExtNav() == null)) {
            return pPartNum;
        }

        ExtNavSerialInfo serial = mainForm.getExtNav().getSerialInfo();
        if (serial == null) {
            return pPartNum;
        }

        // The handler is created here if needed. Without the "Internet-SAP" license it stays null,
        // and the part number is returned as it was.
        if ((ociHandler == null) && getProject().hasLicense("Internet-SAP")) {
            ociHandler = new OciOrderParams(getProject());
        }

        try {
            if (ociHandler != null) {
                OrderOciSettings ociSettings = new OrderOciSettings();
                // The OCI shop settings are read from the project config on every call.
                ociSettings.read(getProject().getConfig(),
                        "ippsettings/shoppingbasket/shop");

                boolean paramMandatory = configProvider.getBooleanValue(paramForEach);
                // pPartNum is replaced only if applyOciParams returns normally. After an
                // UnsupportedEncodingException, the original value is returned.
                pPartNum = ociHandler.applyOciParams(pBasket, pPartNum, ociSettings,
                        getConfig(), pluginConfigPath,
                        serial, paramMandatory);

            }
        } catch (UnsupportedEncodingException e) {
            Logger.log(LogChannel.ORDER, LogType.ERROR, e);
        }
        return pPartNum;
    }

    @Override
    public ProjectFilter getActiveOriginalFilter() {
        MainConnector mainConnector = JavaViewer.getInstance().getMainConnector();
        if (mainConnector == null) {
            return null;
        }
        MainForm mainForm = mainConnector.getMainForm();
        if (mainForm != null) {
            ExtNavigation extNav = mainForm.getExtNav();
            // A filter is returned only when a navigation exists and has a selection. It is a new
            // ProjectFilter filled by assign from the session attribute.
            if ((extNav != null) && extNav.hasSelection()) {
                // Extended navigation after selection => use filter!
                ProjectFilter returnFilter = new ProjectFilter();
                // Session.getCurrent() is used here without a null check, unlike in
                // applyOciToBasket.
                returnFilter.assign((ProjectFilter)Session.getCurrent().getAttribute("ExtNavOriginalFilter"));
                return returnFilter;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public void storeOriginalFilter(ProjectFilter pActiveOriginalFilter) {
        ProjectFilter origFilter = new ProjectFilter();
        // A new ProjectFilter filled by assign is stored, and checkIds runs on it before it is
        // saved in the session.
        origFilter.assign(pActiveOriginalFilter);
        // Check for IDs
        origFilter.checkIds(getProject(), true, false);
        Session.getCurrent().setAttribute("ExtNavOriginalFilter", origFilter);
    }

    @Override
    public ProjectFilter getStoredOriginalFilter() {
        // Returns the stored session object itself, while getActiveOriginalFilter returns a
        // separately assigned filter.
        return (ProjectFilter)Session.getCurrent().getAttribute("ExtNavOriginalFilter");
    }

    @Override
    public boolean checkSession(Session pCurrentSession) {
        return false;
    }

    @Override
    public void onSessionChanged(Session newSession) {
    }

    @Override
    public boolean handleException(Throwable pThrowable) {
        return false;
    }

    @Override
    public boolean isRelatedInfoVisible(RelatedInfoDisplayMode pDisplayMode, RelatedInfoForm pRelatedInfosForm, RelatedInfoEntity pRelatedInfoEntity) {
        // Inside an ExtNavFormConnector, only related infos at the NAVIGATION location are
        // visible. Everywhere else, the entity decides.
        if (pRelatedInfosForm.getParentConnector() instanceof ExtNavFormConnector) {
            return pRelatedInfosForm.getRelatedInfo().getLocation() == EtkRelatedInfoLocation.NAVIGATION;
        } else {
            return pRelatedInfoEntity.isVisible(pDisplayMode, pRelatedInfosForm);
        }
    }

    @Override
    public String getRequiredAppVersion() {
        return "7.24.2.13";
    }
}
