/*
 * Hooks a viewer plugin into the host application's toolbar, main menu, parts list, chapter tree
 * and theme system, so that it can show service bulletins and offer their synchronisation. Before
 * any toolbar or menu entries are built, a shared static state records whether the database has a
 * high enough version and has every required bulletin table. That state is computed once and
 * recomputed when the configuration changes. Parts list and chapter entries get a clickable icon
 * when bulletins exist for them, and the icon reflects whether those bulletins are important and
 * whether they are read. All images are declared as static DesignImage constants and registered
 * with both the flat design and design-based themes.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.km;

import de.cyvelix.apps.etk.base.docu.contextmenu.dialog.ContextMenuDialog;
import de.cyvelix.apps.etk.base.forms.ViewerConnector;
import de.cyvelix.apps.etk.base.forms.toolbar.ToolbarButtonAlias;
import de.cyvelix.apps.etk.base.knowledgemanager.KnowledgeManagerUtils;
import de.cyvelix.apps.etk.base.knowledgemanager.forms.ServiceBulletinOverviewForm;
import de.cyvelix.apps.etk.base.knowledgemanager.forms.SynchronizeServiceBulletinsForm;
import de.cyvelix.apps.etk.base.mechanic.listview.forms.AbstractPartsListIcon;
import de.cyvelix.apps.etk.base.mechanic.listview.forms.PartsListIcon;
import de.cyvelix.apps.etk.base.misc.EtkProjectLoader;
import de.cyvelix.apps.etk.base.misc.MainMenu;
import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.docu.ChapterContext;
import de.cyvelix.apps.etk.base.project.docu.ChapterIcon;
import de.cyvelix.apps.etk.base.project.docu.EtkDataChapterEntry;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPartListEntry;
import de.cyvelix.apps.etk.base.project.mechanic.PartsListContext;
import de.cyvelix.apps.etk.base.project.mechanic.PartsListIconOrder;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.EtkRelatedInfoLocation;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.RelatedInfoData;
import de.cyvelix.apps.etk.base.viewermain.forms.MainButtonInfo;
import de.cyvelix.apps.etk.base.viewermain.forms.ViewerMainWindow;
import de.cyvelix.apps.etk.plugins.AbstractJavaViewerPlugin;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.km.bulletin.ServiceBulletinForm;
import de.cyvelix.apps.etk.plugins.interfaces.ActionItemsInterface;
import de.cyvelix.apps.etk.plugins.interfaces.ModifyChapterInterface;
import de.cyvelix.apps.etk.plugins.interfaces.ModifyMainMenuInterface;
import de.cyvelix.apps.etk.plugins.interfaces.ModifyMainToolbarInterface;
import de.cyvelix.apps.etk.plugins.interfaces.ModifyPartsListInterface;
import de.cyvelix.apps.etk.plugins.interfaces.RelatedInfoInterface;
import de.cyvelix.framework.combimodules.config_gui.AbstractConfigurationPage;
import de.cyvelix.framework.combimodules.config_gui.ConfigurationPage;
import de.cyvelix.framework.combimodules.config_gui.ConfigurationWindow;
import de.cyvelix.framework.modules.config.db.TableDefinition;
import de.cyvelix.framework.modules.config.defaultconfig.ConfigOption;
import de.cyvelix.framework.modules.config.license.LicenseManager;
import de.cyvelix.framework.modules.db.DBConnection;
import de.cyvelix.framework.modules.gui.app.AbstractApplication;
import de.cyvelix.framework.modules.gui.app.ApplicationInfo;
import de.cyvelix.framework.modules.gui.controls.filechooser.FileChooserPurpose;
import de.cyvelix.framework.modules.gui.controls.misc.DWCursor;
import de.cyvelix.framework.modules.gui.design.Design;
import de.cyvelix.framework.modules.gui.design.DesignCategory;
import de.cyvelix.framework.modules.gui.design.DesignImage;
import de.cyvelix.framework.modules.gui.design.Designs;
import de.cyvelix.framework.modules.gui.dialogs.messagedialog.MessageDialog;
import de.cyvelix.framework.modules.gui.misc.images.FrameworkImage;
import de.cyvelix.framework.modules.gui.misc.logger.LogChannel;
import de.cyvelix.framework.modules.gui.misc.logger.LogType;
import de.cyvelix.framework.modules.gui.misc.logger.Logger;
import de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler;
import de.cyvelix.framework.modules.gui.responsive.base.ResponsiveIconSet;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItem;
import de.cyvelix.framework.modules.gui.responsive.base.theme.DesignTheme;
import de.cyvelix.framework.modules.gui.responsive.base.theme.Theme;
import de.cyvelix.framework.modules.gui.session.Session;
import de.cyvelix.framework.modules.plugins.interfaces.DesignPluginInterface;
import de.cyvelix.util.file.DWFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Knowledge Manager Plugin.
 */
public class KnowledgeManagerPlugin extends AbstractJavaViewerPlugin implements ModifyMainToolbarInterface,
        ModifyPartsListInterface, RelatedInfoInterface, ModifyChapterInterface, ModifyMainMenuInterface, ActionItemsInterface,
        DesignPluginInterface {

    /**
     * Shared log channel: checkDatabaseValid writes its warnings here, getLogTypes exposes it, and
     * checkSynchronizeNeeded hands it to the sync task.
     */
    public static final LogChannel knowledgeManagerLog = new LogChannel("KNOWLEDGE_MANAGER", true, true);

    /**
     * Loads the same image file as partsListImportantUnreadIcon below, but it is registered under
     * its own design name.
     */
    public static final DesignImage importantIcon = new DesignImage(DesignCategory.PLUGIN, "important", FrameworkImage.getImage(KnowledgeManagerPlugin.class, "images/PLIimportantUnread.png"), true);
    public static final DesignImage partsListLinkIcon = new DesignImage(DesignCategory.PLUGIN, "partsListLink", FrameworkImage.getImage(KnowledgeManagerPlugin.class, "images/partsListLink.png"), true);
    public static final DesignImage partsListLinksIcon = new DesignImage(DesignCategory.PLUGIN, "partsListLinks", FrameworkImage.getImage(KnowledgeManagerPlugin.class, "images/partsListLinks.png"), true);
    /**
     * Unlike the other icons, this one is built with the longer DesignImage constructor, which
     * also takes partsListLinkIcon and a description text.
     */
    public static final DesignImage partsListLinkDisabledIcon = new DesignImage(DesignCategory.PLUGIN, "partsListLinkDisabled",
                                                                                FrameworkImage.loadImage(KnowledgeManagerPlugin.class, "images/partsListLinkDisabled.png",
                                                                                                         null, true),
                                                                                partsListLinkIcon, true, true,
                                                                                "Disabled links");
    public static final DesignImage serviceBulletinBookLeafIcon = new DesignImage(DesignCategory.PLUGIN, "serviceBulletinBookLeaf",
                                                                                  FrameworkImage.getImage(KnowledgeManagerPlugin.class, "images/servicebulletin_book_leaf.png"), true);
    public static final DesignImage serviceBulletinDialogIcon = new DesignImage(DesignCategory.PLUGIN, "serviceBulletinDialogIcon",
                                                                                FrameworkImage.getImage(KnowledgeManagerPlugin.class, "images/servicebulletin_dialog_icon.png"),
                                                                                true);
    public static final DesignImage serviceBulletinPrintIcon = new DesignImage(DesignCategory.PLUGIN, "serviceBulletinPrint",
                                                                               FrameworkImage.getImage(KnowledgeManagerPlugin.class, "images/servicebulletin_print.png"), true);
    public static final DesignImage serviceBulletinCopyIcon = new DesignImage(DesignCategory.PLUGIN, "serviceBulletinCopy",
                                                                              FrameworkImage.getImage(KnowledgeManagerPlugin.class, "images/servicebulletin_copy.png"), true);
    public static final DesignImage serviceBulletinNormalIcon = new DesignImage(DesignCategory.PLUGIN, "serviceBulletinNormal",
                                                                                FrameworkImage.getImage(KnowledgeManagerPlugin.class, "images/Servicebulletin_32px_normal.png"),
                                                                                true);
    public static final DesignImage serviceBulletinDisabledIcon = new DesignImage(DesignCategory.PLUGIN, "serviceBulletinDisabled",
                                                                                  FrameworkImage.getImage(KnowledgeManagerPlugin.class, "images/Servicebulletin_32px_disabled.png"),
                                                                                  true);
    public static final DesignImage serviceBulletinSelectedIcon = new DesignImage(DesignCategory.PLUGIN, "serviceBulletinSelected",
                                                                                  FrameworkImage.getImage(KnowledgeManagerPlugin.class, "images/Servicebulletin_32px_selected.png"),
                                                                                  true);
    public static final DesignImage settingsServiceBulletinsIcon = new DesignImage(DesignCategory.PLUGIN, "settingsServiceBulletins",
                                                                                   FrameworkImage.getImage(KnowledgeManagerPlugin.class,
                                                                                                           "images/settingsServiceBulletins_16px_normal.png"), true);
    public static final DesignImage synchronizeServiceBulletinsIcon = new DesignImage(DesignCategory.PLUGIN, "synchronizeServiceBulletins",
                                                                                      FrameworkImage.getImage(KnowledgeManagerPlugin.class,
                                                                                                              "images/synchronizeServiceBulletins_16px_normal.png"),
                                                                                      true);
    public static final DesignImage showServiceBulletinsIcon = new DesignImage(DesignCategory.PLUGIN, "showServiceBulletins",
                                                                               FrameworkImage.getImage(KnowledgeManagerPlugin.class,
                                                                                                       "images/showServiceBulletins_16px_normal.png"), true);

    /**
     * getBulletinIcon picks one of these four parts list icons from the important and read flags
     * of a bulletin list.
     */
    public static final DesignImage partsListImportantUnreadIcon = new DesignImage(DesignCategory.PLUGIN, "PLIimportantUnread",
                                                                                   FrameworkImage.getImage(KnowledgeManagerPlugin.class, "images/PLIimportantUnread.png"),
                                                                                   true);
    public static final DesignImage partsListImportantReadIcon = new DesignImage(DesignCategory.PLUGIN, "PLIimportantRead",
                                                                                 FrameworkImage.getImage(KnowledgeManagerPlugin.class, "images/PLIimportantRead.png"),
                                                                                 true);
    public static final DesignImage partsListNormalUnreadIcon = new DesignImage(DesignCategory.PLUGIN, "PLInormalUnread",
                                                                                FrameworkImage.getImage(KnowledgeManagerPlugin.class, "images/PLInormalUnread.png"), true);
    public static final DesignImage partsListNormalReadIcon = new DesignImage(DesignCategory.PLUGIN, "PLInormalRead",
                                                                              FrameworkImage.getImage(KnowledgeManagerPlugin.class, "images/PLInormalRead.png"), true);

    /**
     * Directory option with a default of DWFile "LocalNotes"; the configuration page edits it and
     * getLocalNotesFile resolves it through pluginConfig.
     */
    private static ConfigOption localNotesFolder = ConfigOption.createDirectoryOption("/LocalNotesFolder", DWFile.get("LocalNotes"));

    /**
     * State of the database check: NOT_CHECKED_YET until the first check runs, then VALID or
     * NOT_VALID.
     */
    protected enum DB_STATE {
        VALID, NOT_CHECKED_YET, NOT_VALID
    }

    /**
     * Volatile because isKnowledgeManagerValid and the dbState tests after ensureDatabaseChecked
     * read it outside the class lock, and they must see the latest value written under the lock.
     */
    protected static volatile DB_STATE dbState = DB_STATE.NOT_CHECKED_YET;


    @Override
    public String getRequiredInternalAppName() {
        return "javaviewer";
    }

    @Override
    public String getInternalPluginName() {
        return "KnowledgeManager";
    }

    @Override
    public String getOfficialPluginName() {
        return "Knowledge Manager";
    }

    @Override
    public String getPluginVersion() {
        return "1.0";
    }

    @Override
    public boolean isEnabledByDefault() {
        return true;
    }

    public boolean isKbManagerLicensed() {
        // If no LicenseManager instance exists, the module counts as licensed; otherwise the
        // "KBManager" module must be present.
        return (LicenseManager.getInstance() == null) || LicenseManager.getInstance().hasModule("KBManager");
    }

    @Override
    public boolean isSessionLocked(Session session) {
        return false;
    }

    /**
     * Runs the database check on the first session start, but only while the plugin is active;
     * later sessions reuse the stored state.
     */
    @Override
    public void sessionStarted(Session session) {
        if (isActive()) {
            ensureDatabaseChecked();
        }
    }

    /**
     * Returns false for every throwable.
     */
    @Override
    public boolean handleException(Throwable throwable) {
        return false;
    }

    /**
     * Unlike ensureDatabaseChecked, this re-runs the check whatever the current state is, so a
     * corrected configuration can turn NOT_VALID into VALID and the reverse.
     */
    @Override
    public void configurationChanged() {
        super.configurationChanged();
        if (isActive()) {
            synchronized (KnowledgeManagerPlugin.class) {
                dbState = checkDatabaseValid() ? DB_STATE.VALID : DB_STATE.NOT_VALID;
            }
            if (dbState == DB_STATE.NOT_VALID) {
                // The notice is only shown when a GUI exists; headless runs just keep the
                // NOT_VALID state.
                if (AbstractApplication.hasGui()) {
                    MessageDialog.show(TranslationHandler.translate("!!Knowledge Manager erst nach Anlage der nötigen Tabellen und korrekter Konfiguration verfügbar"));
                }
            }
        }
    }

    /**
     * Only the flat design receives the default images here; themes get theirs through applyTheme.
     */
    @Override
    public void registerDesignImages() {
        addDefaultImages(Designs.getFlatDesign());
    }

    /**
     * A null design is skipped. Each image is looked up next to the DesignImage class under
     * "defaultimages/flat/" plus the image's getName() and ".png". Sixteen images are set here;
     * the print and copy bulletin icons are not among them and are only registered through
     * registerThemeImages.
     */
    private void addDefaultImages(Design design) {
        if (design != null) {
            design.setImage(importantIcon, FrameworkImage.getImage(DesignImage.class, "defaultimages/flat/" + importantIcon.getName()
                    + ".png"));
            design.setImage(partsListLinkIcon, FrameworkImage.getImage(DesignImage.class, "defaultimages/flat/" + partsListLinkIcon.getName()
                    + ".png"));
            design.setImage(partsListLinksIcon, FrameworkImage.getImage(DesignImage.class, "defaultimages/flat/" + partsListLinksIcon.getName()
                    + ".png"));
            design.setImage(serviceBulletinDialogIcon, FrameworkImage.getImage(DesignImage.class,
                                                                               "defaultimages/flat/" + serviceBulletinDialogIcon.getName()
                                                                               + ".png"));
            design.setImage(serviceBulletinBookLeafIcon, FrameworkImage.getImage(DesignImage.class,
                                                                                 "defaultimages/flat/" + serviceBulletinBookLeafIcon.getName()
                                                                                 + ".png"));
            design.setImage(partsListLinkDisabledIcon, FrameworkImage.getImage(DesignImage.class,
                                                                               "defaultimages/flat/" + partsListLinkDisabledIcon.getName()
                                                                               + ".png"));
            design.setImage(partsListImportantUnreadIcon, FrameworkImage.getImage(DesignImage.class,
                                                                                  "defaultimages/flat/" + partsListImportantUnreadIcon.getName()
                                                                                  + ".png"));
            design.setImage(partsListImportantReadIcon, FrameworkImage.getImage(DesignImage.class,
                                                                                "defaultimages/flat/" + partsListImportantReadIcon.getName()
                                                                                + ".png"));
            design.setImage(partsListNormalUnreadIcon, FrameworkImage.getImage(DesignImage.class,
                                                                               "defaultimages/flat/" + partsListNormalUnreadIcon.getName()
                                                                               + ".png"));
            design.setImage(partsListNormalReadIcon, FrameworkImage.getImage(DesignImage.class, "defaultimages/flat/" + partsListNormalReadIcon.getName()
                    + ".png"));
            design.setImage(serviceBulletinNormalIcon, FrameworkImage.getImage(DesignImage.class,
                                                                               "defaultimages/flat/" + serviceBulletinNormalIcon.getName()
                                                                               + ".png"));
            design.setImage(serviceBulletinDisabledIcon, FrameworkImage.getImage(DesignImage.class,
                                                                                 "defaultimages/flat/" + serviceBulletinDisabledIcon.getName()
                                                                                 + ".png"));
            design.setImage(serviceBulletinSelectedIcon, FrameworkImage.getImage(DesignImage.class,
                                                                                 "defaultimages/flat/" + serviceBulletinSelectedIcon.getName()
                                                                                 + ".png"));
            design.setImage(settingsServiceBulletinsIcon, FrameworkImage.getImage(DesignImage.class,
                                                                                  "defaultimages/flat/" + settingsServiceBulletinsIcon.getName()
                                                                                  + ".png"));
            design.setImage(synchronizeServiceBulletinsIcon, FrameworkImage.getImage(DesignImage.class,
                                                                                     "defaultimages/flat/" + synchronizeServiceBulletinsIcon.getName()
                                                                                     + ".png"));
            design.setImage(showServiceBulletinsIcon, FrameworkImage.getImage(DesignImage.class,
                                                                              "defaultimages/flat/" + showServiceBulletinsIcon.getName()
                                                                              + ".png"));
        }
    }

    /**
     * Only DesignTheme instances are handled; any other Theme is ignored. The default images are
     * put into the theme's design first, and then the plugin's own image files are registered with
     * the theme.
     */
    @Override
    public void applyTheme(Theme baseTheme) {

        if (baseTheme instanceof DesignTheme) {
            DesignTheme theme = (DesignTheme)baseTheme;
            addDefaultImages(theme.getDesign());
            registerThemeImages(theme);
        }
    }

    /**
     * Ten icons are registered with an explicit base name that matches the file each constant
     * loads from "images". The eight parts list and link icons use registerDefaultImage instead.
     * Together these make up the same eighteen icons that getDesignIcons returns, so an added icon
     * belongs in both places.
     */
    private void registerThemeImages(DesignTheme theme) {
        theme.registerImage(KnowledgeManagerPlugin.class, "images", serviceBulletinNormalIcon,
                            "Servicebulletin_32px_normal", true);
        theme.registerImage(KnowledgeManagerPlugin.class, "images", serviceBulletinSelectedIcon,
                            "Servicebulletin_32px_selected", true);
        theme.registerImage(KnowledgeManagerPlugin.class, "images", serviceBulletinDisabledIcon,
                            "Servicebulletin_32px_disabled", true);
        theme.registerImage(KnowledgeManagerPlugin.class, "images",
                            settingsServiceBulletinsIcon, "settingsServiceBulletins_16px_normal", true);
        theme.registerImage(KnowledgeManagerPlugin.class, "images",
                            synchronizeServiceBulletinsIcon, "synchronizeServiceBulletins_16px_normal",
                            true);
        theme.registerImage(KnowledgeManagerPlugin.class, "images", showServiceBulletinsIcon,
                            "showServiceBulletins_16px_normal", true);
        theme.registerImage(KnowledgeManagerPlugin.class, "images", serviceBulletinBookLeafIcon,
                            "servicebulletin_book_leaf", true);
        theme.registerImage(KnowledgeManagerPlugin.class, "images", serviceBulletinDialogIcon,
                            "servicebulletin_dialog_icon", true);
        theme.registerImage(KnowledgeManagerPlugin.class, "images", serviceBulletinPrintIcon,
                            "servicebulletin_print", true);
        theme.registerImage(KnowledgeManagerPlugin.class, "images", serviceBulletinCopyIcon,
                            "servicebulletin_copy", true);
        theme.registerDefaultImage(KnowledgeManagerPlugin.class, "images", importantIcon);
        theme.registerDefaultImage(KnowledgeManagerPlugin.class, "images", partsListLinkIcon);
        theme.registerDefaultImage(KnowledgeManagerPlugin.class, "images", partsListLinksIcon);
        theme.registerDefaultImage(KnowledgeManagerPlugin.class, "images", partsListLinkDisabledIcon);
        theme.registerDefaultImage(KnowledgeManagerPlugin.class, "images", partsListImportantReadIcon);
        theme.registerDefaultImage(KnowledgeManagerPlugin.class, "images", partsListImportantUnreadIcon);
        theme.registerDefaultImage(KnowledgeManagerPlugin.class, "images", partsListNormalReadIcon);
        theme.registerDefaultImage(KnowledgeManagerPlugin.class, "images", partsListNormalUnreadIcon);
    }

    /**
     * Returns true only if a project can be loaded, its connection is up, the database version is
     * at least 6.3 and every table from ServiceBulletinTables exists. The temporary project is
     * closed before returning.
     */
    private boolean checkDatabaseValid() {
        // The project file comes from the "ippsettings/base/dwkPath" setting, or "Etk.dwk" when
        // that setting is not present.
        EtkProject etkProject = EtkProjectLoader.loadProject(DWFile.get(AbstractApplication.getApplication().getConfig().getString("ippsettings/base/dwkPath", "Etk.dwk")), true);
        if (etkProject == null) {
            // Fallback when the configured file gives no project: use the DWFile stored in the
            // current session's "session_dwk_file" attribute. This requires a current session;
            // without one the check fails.
            Session session = Session.getCurrent();
            if (session != null) {
                etkProject = EtkProjectLoader.loadProject((DWFile)session.getAttribute("session_dwk_file"), true);
            }
            if (etkProject == null) {
                return false;
            }
        }

        // The try starts only after etkProject is known to be non-null, so the finally block never
        // closes a null project.
        try {
            DBConnection databaseConnector = etkProject.getDbConnection();
            if (!databaseConnector.isConnected()) {
                return false;
            }
            double dbVersion = databaseConnector.getDatabaseInfo().getVersion();
            // Plain double comparison: a reported version of 6.2 fails here and logs two warnings,
            // while 6.3 or higher goes on to the table check.
            if (dbVersion < 6.3) {
                Logger.log(knowledgeManagerLog, LogType.WARNING, "Knowledge Manager needs at least database version 6.3");
                Logger.log(knowledgeManagerLog, LogType.WARNING, "Knowledge Manager was not activated.");
                return false;
            }

            // The table list depends on both the plugin config and the database version. The loop
            // stops at the first missing table, so only that table's name is logged.
            ServiceBulletinTables tables = new ServiceBulletinTables();
            tables.defineTables(config, dbVersion);
            for (TableDefinition table : tables.getTables()) {
                if (!databaseConnector.tableExists(table.getName())) {
                    Logger.log(knowledgeManagerLog, LogType.WARNING, "Database table " + table.getName() + " doesn't exist.");
                    Logger.log(knowledgeManagerLog, LogType.WARNING, "Knowledge Manager wasn't activated.");
                    return false;
                }
            }
            return true;
        } finally {
            // Runs on every exit, including each early false return and any exception thrown by
            // the connection calls.
            etkProject.close(false, false);
        }
    }

    @Override
    public LogChannel[] getLogTypes() {
        return new LogChannel[]{ knowledgeManagerLog };
    }

    @Override
    public String getPluginKey() {
        return "EtkPlug_KnowledgeManager";
    }

    /**
     * After ensureDatabaseChecked the state is VALID or NOT_VALID. NOT_VALID yields an empty list,
     * so no buttons appear. Otherwise, classic layout gets the synchronise button and the other
     * layouts get the bulletin overview button.
     */
    @Override
    public List<MainButtonInfo> getToolbarButtons(ViewerMainWindow viewer) {
        List<MainButtonInfo> mainButtons = new ArrayList<>();
        ensureDatabaseChecked();
        if (dbState == DB_STATE.NOT_VALID) {
            return mainButtons;
        }

        if (ApplicationInfo.getInstance().isClassicLayout()) {
            addSynchronizeButton(viewer, mainButtons);
        } else {
            addServiceBulletinButton(mainButtons);
        }

        return mainButtons;
    }

    /**
     * The two lambdas are stored in the button info and only run when the button is used or its
     * icons are needed. No project or mode check happens here.
     */
    private void addServiceBulletinButton(List<MainButtonInfo> mainButtons) {
        mainButtons.add(new MainButtonInfo("ServiceBulletins",
                                           null, ToolbarButtonAlias.PLUGIN_BUTTON.getAlias(),
                                           "!!Service Bulletins",
                                           () -> openServiceBulletins(),
                                           () -> getServiceBulletinButtonIcons()));
    }

    /**
     * The button is only added in client mode and when the project does not disable
     * synchronisation. Otherwise mainButtons stays empty and getToolbarButtons returns no button
     * in classic layout.
     */
    private void addSynchronizeButton(ViewerMainWindow viewer, List<MainButtonInfo> mainButtons) {
        boolean synchronizationDisabled = KnowledgeManagerUtils.isSynchronizationDisabled(getProject());
        if (AbstractApplication.isClientMode() && !synchronizationDisabled) {
            mainButtons.add(new MainButtonInfo("KnowledgeManagerSynchronize", null,
                                               ToolbarButtonAlias.PLUGIN_BUTTON.getAlias(),
                                               "!!Service Bulletins synchronisieren",
                                               () -> openSynchronizeDialog(viewer),
                                               () -> getServiceBulletinButtonIcons()));
        }
    }

    /**
     * Client mode opens the overview form on the plugin's project; every other mode hands off to
     * ServiceBulletinHelper.
     */
    private void openServiceBulletins() {
        if (AbstractApplication.isClientMode()) {
            new ServiceBulletinOverviewForm(getProject()).open();
        } else {
            ServiceBulletinHelper.showServiceBulletins();
        }
    }

    /**
     * Classic layout fills the first three slots with the selected icon; other layouts use the
     * normal icon in the first slot. The disabled icon is always in the last slot.
     */
    private ResponsiveIconSet getServiceBulletinButtonIcons() {
        if (ApplicationInfo.getInstance().isClassicLayout()) {
            return new ResponsiveIconSet(serviceBulletinSelectedIcon, serviceBulletinSelectedIcon,
                                         serviceBulletinSelectedIcon, serviceBulletinDisabledIcon);
        } else {
            return new ResponsiveIconSet(serviceBulletinNormalIcon, serviceBulletinSelectedIcon,
                                         serviceBulletinSelectedIcon, serviceBulletinDisabledIcon);
        }
    }

    /**
     * Uses the viewer's connector and the viewer itself as the parent of the form.
     */
    private void openSynchronizeDialog(ViewerMainWindow viewer) {
        new SynchronizeServiceBulletinsForm(viewer.getConnector(), viewer).show();
    }

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    /**
     * Menu items are added only in classic layout and only when the database check did not fail.
     * Both items go under the "Knowledge Manager" entry with "!!&Hilfe" as the last argument. The
     * configuration item also requires client mode, and its action is built from the current
     * synchronisation-disabled flag.
     */
    @Override
    public void modifyMainMenu(MainMenu menu) {
        ensureDatabaseChecked();

        if (dbState == DB_STATE.NOT_VALID) {
            return;
        }

        if (ApplicationInfo.getInstance().isClassicLayout()) {
            menu.addMenuItem("!!Knowledge Manager", "!!Service Bulletins anzeigen...", null,
                             false, ServiceBulletinHelper.createShowServiceBulletinsAction(), "!!&Hilfe");
            if (AbstractApplication.isClientMode()) {
                menu.addMenuItem("!!Knowledge Manager", "!!Konfiguration Service Bulletins...", null,
                                 false,
                                 KnowledgeManagerUtils.createConfigurationAction(KnowledgeManagerUtils.isSynchronizationDisabled(getProject())), "!!&Hilfe");
            }
        }
    }

    /**
     * Runs the database check at most once, while the state is NOT_CHECKED_YET; VALID and
     * NOT_VALID are then kept until configurationChanged runs the check again. The state is
     * static, so one result applies to every plugin instance and session, and it is checked and
     * set under the class's lock.
     */
    private void ensureDatabaseChecked() {
        synchronized (KnowledgeManagerPlugin.class) {
            if (dbState == DB_STATE.NOT_CHECKED_YET) {
                dbState = checkDatabaseValid() ? DB_STATE.VALID : DB_STATE.NOT_VALID;
            }
        }
    }

    /**
     * Reads the state without triggering a check, so it returns false both for NOT_VALID and while
     * the state is still NOT_CHECKED_YET.
     */
    public boolean isKnowledgeManagerValid() {
        return dbState.equals(DB_STATE.VALID);
    }

    /**
     * Returns null when there is no GUI. Otherwise it resolves the configured local notes
     * directory from pluginConfig.
     */
    public DWFile getLocalNotesFile() {
        if (AbstractApplication.hasGui()) {
            return pluginConfig.getDirectory(getLocalNotesFolder());
        }
        return null;
    }

    /**
     * Lists all eighteen static icons, so this array must be extended together with the icon
     * constants and registerThemeImages.
     */
    @Override
    public DesignImage[] getDesignIcons() {
        return new DesignImage[]{ importantIcon,
                                  partsListLinkIcon,
                                  partsListLinksIcon,
                                  partsListLinkDisabledIcon,
                                  serviceBulletinBookLeafIcon,
                                  serviceBulletinDialogIcon,
                                  serviceBulletinPrintIcon,
                                  serviceBulletinCopyIcon,
                                  partsListImportantReadIcon,
                                  partsListImportantUnreadIcon,
                                  partsListNormalReadIcon,
                                  partsListNormalUnreadIcon,
                                  serviceBulletinNormalIcon,
                                  serviceBulletinDisabledIcon,
                                  serviceBulletinSelectedIcon,
                                  settingsServiceBulletinsIcon,
                                  synchronizeServiceBulletinsIcon,
                                  showServiceBulletinsIcon,
        };
    }

    /**
     * The page has one entry, the local notes directory, which uses a directory file chooser.
     * getConfigurationPage delegates here.
     */
    @Override
    public ConfigurationPage createConfigurationPage(ConfigurationWindow window) {
        ConfigurationPage configPage = new ConfigurationPage(window,
                                                             pluginConfig,
                                                             "Knowledge Manager",
                                                             true);
        configPage.a(localNotesFolder, "!!Speicherort für Rückmeldungen", false, 1,
                     FileChooserPurpose.DIRECTORY,
                     null);
        return configPage;
    }

    /**
     * Static accessor, so code without a plugin instance can read the same option object that the
     * configuration page edits.
     */
    public static ConfigOption getLocalNotesFolder() {
        return localNotesFolder;
    }

    /**
     * Any important bulletin sets important, and any unread one sets unread. For example, one
     * important read bulletin plus one normal unread bulletin gives important and unread, which
     * selects the important-unread icon. An empty list keeps both flags false and returns the
     * normal-read icon.
     */
    private FrameworkImage getBulletinIcon(List<ServiceBulletin> serviceBulletinList) {
        FrameworkImage icon = partsListNormalReadIcon.getImage();
        boolean important = false;
        boolean unread = false;
        for (ServiceBulletin serviceBulletin : serviceBulletinList) {
            if (serviceBulletin.isImportant()) {
                important = true;
            }
            if (!serviceBulletin.isRead()) {
                unread = true;
            }
        }
        // Of the four flag combinations, three are handled below; not important and not unread
        // keeps the default normal-read icon chosen above.
        if (!unread && important) {
            icon = partsListImportantReadIcon.getImage();
        } else if (unread && !important) {
            icon = partsListNormalUnreadIcon.getImage();
        } else if (unread && important) {
            icon = partsListImportantUnreadIcon.getImage();
        }
        return icon;
    }

    /**
     * Returns a new empty list for every project and location, so this plugin contributes no
     * related-info data.
     */
    @Override
    public List<RelatedInfoData> getRelatedInfo(EtkProject project, EtkRelatedInfoLocation infoLocation) {
        return new ArrayList<>();
    }

    /**
     * Opens the bulletin form for exactly the list that belonged to the clicked icon, with the
     * connector's parent form as owner.
     */
    private void showServiceBulletinList(ViewerConnector connector, List<ServiceBulletin> serviceBulletinList) {
        ServiceBulletinForm serviceBulletinForm =
                new ServiceBulletinForm(connector, connector.getParentForm(), serviceBulletinList, false);
        serviceBulletinForm.show();
    }

    /**
     * A null or empty bulletin list yields an empty list. Otherwise one plugin-type icon is
     * returned, with a tooltip and a hand cursor. Its click handler captures the connector and
     * this bulletin list, so a click shows the bulletins as they were fetched when the icon was
     * built.
     */
    private List<AbstractPartsListIcon> createPartsListEntries(ViewerConnector connector,
                                                               List<ServiceBulletin> serviceBulletinList) {
        List<AbstractPartsListIcon> entryList = new ArrayList<>();

        if ((serviceBulletinList != null) && !serviceBulletinList.isEmpty()) {
            PartsListIcon entry = new PartsListIcon("Plugin/RelatedInfo/Servicebulletins",
                                                    getBulletinIcon(serviceBulletinList)) {
                @Override
                public void onClick(EtkDataPartListEntry partListEntry, PartsListContext context) {
                    showServiceBulletinList(connector, serviceBulletinList);
                }
            };
            entry.setTooltip(TranslationHandler.translate("!!Service Bulletins"));
            entry.setCursor(DWCursor.HAND);
            entry.setIconType(PartsListIconOrder.PartsListIconType.PLUGIN);
            entryList.add(entry);
        }

        return entryList;
    }

    /**
     * Same rule as createPartsListEntries: no icon for a null or empty list, otherwise one icon
     * whose click shows the captured list. Chapter icons get no tooltip.
     */
    private List<ChapterIcon> createChapterEntries(ViewerConnector connector,
                                                   List<ServiceBulletin> serviceBulletinList) {
        List<ChapterIcon> entryList = new ArrayList<>();

        if ((serviceBulletinList != null) && !serviceBulletinList.isEmpty()) {
            ChapterIcon entry = new ChapterIcon(getBulletinIcon(serviceBulletinList)) {
                @Override
                public void onClick(EtkDataChapterEntry chapterEntry, ChapterContext context) {
                    showServiceBulletinList(connector, serviceBulletinList);
                }
            };
            entry.setIconType(PartsListIconOrder.PartsListIconType.PLUGIN);
            entry.setCursor(DWCursor.HAND);
            entryList.add(entry);
        }

        return entryList;
    }


    /**
     * Looks up catalogue-type bulletins for the single parts list entry and turns them into at
     * most one icon.
     */
    @Override
    public List<AbstractPartsListIcon> getPartsListEntries(ViewerConnector dataSet,
                                                           EtkDataPartListEntry entry) {
        return createPartsListEntries(dataSet, ServiceBulletinHelper.getBulletinsForPartListEntry(getProject(),
                                                                                                  KnowledgemanagerConsts.ServiceBulletinType.sbtKatalog,
                                                                                                  entry));
    }

    /**
     * Returns null for every entry.
     */
    @Override
    public PartsListIcon getPartsListOverride(ViewerConnector dataSet, EtkDataPartListEntry entry) {
        return null;
    }

    /**
     * Chapter-type bulletins always give at most one icon. For a leaf entry, document-type
     * bulletins can add a second one, so a leaf with bulletins of both types shows two icons, each
     * with its own list and read/important state.
     */
    @Override
    public List<ChapterIcon> getChapterEntries(ViewerConnector dataSet, EtkDataChapterEntry entry) {
        List<ChapterIcon> entryList = createChapterEntries(dataSet, ServiceBulletinHelper.getBulletinsForChapterEntry(getProject(),
                                                                                                                      KnowledgemanagerConsts.ServiceBulletinType.sbtKapitel,
                                                                                                                      entry));
        // The leaf check needs a non-null entry; for a null entry only the chapter-type lookup
        // above is done.
        if (entry != null) {
            if (entry.isLeaf()) {
                // Bei Blattknoten zusätzlich die Service Bulletins zu Dokumenten anzeigen
                List<ChapterIcon> docuEntryList = createChapterEntries(dataSet, ServiceBulletinHelper.getBulletinsForChapterEntry(getProject(),
                                                                                                                                  KnowledgemanagerConsts.ServiceBulletinType.sbtDocument,
                                                                                                                                  entry));
                if (docuEntryList != null) {
                    entryList.addAll(docuEntryList);
                }
            }
        }

        return entryList;
    }

    /**
     * Adds no action items and leaves the list unchanged.
     */
    @Override
    public void addActionItems(List<ActionItem> actionItems, ContextMenuDialog contextDialog) {
    }

    @Override
    public String getHelpUrl() {
        return null;
    }

    /**
     * Synchronisation starts only in client mode, for an active plugin, after the database check
     * has produced VALID, and when the project does not disable synchronisation. While the state
     * is still NOT_CHECKED_YET, no task starts.
     */
    @Override
    public void checkSynchronizeNeeded() {
        if (AbstractApplication.isClientMode() && isActive() && isKnowledgeManagerValid()
            && !KnowledgeManagerUtils.isSynchronizationDisabled(getProject())) {
            // A new task object is created and started on each call that passes the checks, and it
            // receives the plugin's project and log channel.
            new ServiceBulletinSyncTask(getProject(), knowledgeManagerLog).start();
        }
    }

    @Override
    public String getRequiredAppVersion() {
        return "7.24.2.13";
    }

    /**
     * Delegates to createConfigurationPage, so both entry points build the same single-option
     * page.
     */
    @Override
    public AbstractConfigurationPage getConfigurationPage(ConfigurationWindow window) {
        return createConfigurationPage(window);
    }

}
