/*
 * Builds and drives the start window of the extended navigation. The window has a logo header,
 * search pages shown as tabs, and a button column with go-to, close, help and exit buttons.
 * buildPages reads the configured page list, drops hidden and unlicensed pages, and pairs each
 * page object with a tab entry. addPage wires each page's events back into this form. The list
 * `pages` is kept index-aligned with the tabbed pane's entries, so the selected tab index picks
 * the current page. updateAccessState recomputes the header and go-to button from the current
 * page's selected node, and openSelectedPage runs the jump only when that check succeeds.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.relatedsearch;

import de.cyvelix.apps.etk.base.config.EtkConfig;
import de.cyvelix.apps.etk.base.config.search.SearchPageConfig;
import de.cyvelix.apps.etk.base.db.cache.EtkDbsCacheElems;
import de.cyvelix.apps.etk.base.extnav.ExtNavNode;
import de.cyvelix.apps.etk.base.extnav.config.ExtNavBaseConsts;
import de.cyvelix.apps.etk.base.extnav.forms.AbstractExtNavForm;
import de.cyvelix.apps.etk.base.extnav.forms.pages.ExtNavPage;
import de.cyvelix.apps.etk.base.extnav.forms.pages.ResultFormFactory;
import de.cyvelix.apps.etk.base.extnav.forms.pages.StructurePage;
import de.cyvelix.apps.etk.base.extnav.forms.pages.partsearch.PartSearchPage;
import de.cyvelix.apps.etk.base.extnav.state.ExtNavViewerState;
import de.cyvelix.apps.etk.base.forms.FormConnector;
import de.cyvelix.apps.etk.base.forms.ParentForm;
import de.cyvelix.apps.etk.base.forms.events.OnChangeEvent;
import de.cyvelix.apps.etk.base.forms.events.OnDblClickEvent;
import de.cyvelix.apps.etk.base.forms.events.OnExecuteEvent;
import de.cyvelix.apps.etk.base.forms.events.OnImageChangedEvent;
import de.cyvelix.apps.etk.base.forms.events.OnJumpToPageEvent;
import de.cyvelix.apps.etk.base.forms.events.OnSelectionChangedEvent;
import de.cyvelix.apps.etk.base.forms.events.OnStartSearchEvent;
import de.cyvelix.apps.etk.base.license.LicenseManager;
import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.docu.DocumentViewer;
import de.cyvelix.apps.etk.base.project.docu.EtkDataDocument;
import de.cyvelix.apps.etk.base.project.structure.EtkStructureHelper;
import de.cyvelix.apps.etk.base.project.structure.ids.StructureByVNodeId;
import de.cyvelix.apps.etk.base.search.model.SearchFieldValues;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.ExtNavPlugin;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.config.NavTab;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.config.ExtNavPageConfig;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.tiles.StructureChangeNotifier;
import de.cyvelix.apps.etk.util.delphi.paswrapper.PasGraphics;
import de.cyvelix.apps.etk.viewer.ViewerImages;
import de.cyvelix.apps.etk.viewer.ViewerPaths;
import de.cyvelix.apps.etk.viewer.webapp.deploytool.forms.cache.TableCacheRequest;
import de.cyvelix.framework.modules.config.defaultconfig.DefaultConfig;
import de.cyvelix.framework.modules.db.DBDataInfo;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.gui.app.AbstractApplication;
import de.cyvelix.framework.modules.gui.app.GuiSettings;
import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiButton;
import de.cyvelix.framework.modules.gui.controls.GuiImage;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.framework.modules.gui.controls.GuiProgressBar;
import de.cyvelix.framework.modules.gui.controls.GuiTabbedPane;
import de.cyvelix.framework.modules.gui.controls.GuiTabbedPaneEntry;
import de.cyvelix.framework.modules.gui.controls.GuiWindow;
import de.cyvelix.framework.modules.gui.controls.misc.DWFontStyle;
import de.cyvelix.framework.modules.gui.controls.viewer.state.ViewerState;
import de.cyvelix.framework.modules.gui.controls.viewer.state.ViewerStateHandler;
import de.cyvelix.framework.modules.gui.dialogs.ModalResult;
import de.cyvelix.framework.modules.gui.event.Event;
import de.cyvelix.framework.modules.gui.event.EventListener;
import de.cyvelix.framework.modules.gui.layout.LayoutAbsolute;
import de.cyvelix.framework.modules.gui.layout.LayoutBorder;
import de.cyvelix.framework.modules.gui.layout.LayoutGridBag;
import de.cyvelix.framework.modules.gui.layout.constraints.ConstraintsAbsolute;
import de.cyvelix.framework.modules.gui.layout.constraints.ConstraintsBorder;
import de.cyvelix.framework.modules.gui.layout.constraints.ConstraintsGridBag;
import de.cyvelix.framework.modules.gui.misc.colors.FrameworkColors;
import de.cyvelix.framework.modules.gui.misc.images.FrameworkImage;
import de.cyvelix.framework.modules.gui.misc.logger.LogType;
import de.cyvelix.framework.modules.gui.misc.logger.Logger;
import de.cyvelix.framework.modules.gui.misc.parameters.StartParameters;
import de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItems;
import de.cyvelix.framework.modules.gui.session.Session;
import de.cyvelix.framework.utils.EtkMultiSprache;
import de.cyvelix.framework.utils.FrameworkUtils;
import de.cyvelix.util.PathUtils;
import de.cyvelix.util.StrUtils;
import de.cyvelix.util.file.DWFile;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * Startmaske der erweiterten Navigation mit den konfigurierten Suchseiten als Reiter
 */
class ExtNavStartForm extends AbstractExtNavForm implements ViewerStateHandler {

    /**
     * true, wenn die Strukturansicht verlangt ist
     */
    private boolean structureView = false;

    /**
     * Assigned in the constructor before initialize runs. buildPages, the logo, help and header
     * code read their configuration through it, and the hidden-page list is also kept here.
     */
    private EtkProject project; //Projekt, mit welchem die Maske erzeugt wird
    /**
     * Reset to zero at the start of every buildPages and raised once per added page.
     * updateButtonVisibility keeps the button panel visible while it is above zero.
     */
    private int visiblePageCount; // Anzahl der Seiten mit sichtbarem "Gehe zu"-Button
    /**
     * Replaced by a new list on every buildPages. Entry i belongs to the tab added i-th to the
     * tabbed pane, because addPage appends to both together. getCurrentPage, findPage, selectPage
     * and the viewer state all rely on that alignment.
     */
    private List<ExtNavPage> pages; // Enthält pro Tabbed-Page das zugehörige PageObject
    /**
     * Taken from the "newWidth" parameter of the panel's resize event and 0 until the first
     * resize. layoutHeader uses it to cap and centre the picture beside the logo.
     */
    protected int formWidth;
    protected boolean initialLoad = true;
    /**
     * Handed on to the part search page when buildPages creates it.
     */
    DefaultConfig defaultConfig;

    /**
     * Built by createWindow at the start of the constructor; every other method dereferences it.
     */
    protected MainWindow mainWindow;

    /**
     * Order matters here: the window must exist before adjustPadding touches its constraints.
     * Project and configuration must be set before initialize, because buildPages reads the
     * project configuration and passes the configuration on to the part search page.
     */
    public ExtNavStartForm(FormConnector connector, ParentForm owner, DefaultConfig config) {
        super(connector, owner);
        createWindow(getTranslationHandler());
        adjustPadding();
        this.project = connector.getProject();
        this.defaultConfig = config;
        initialize();
    }

    /**
     * Only the extended layout adds spacing. The casts hold because the MainWindow constructor
     * gives both the center panel and the tabbed pane grid-bag constraints. The center panel gets
     * 8 on left, bottom and right, and the tabbed pane gets 8 on top.
     */
    private void adjustPadding() {
        if (GuiSettings.getInstance().isExtendedLayout()) {
            ((ConstraintsGridBag)mainWindow.centerPanel.getConstraints()).setInsets(0, 8, 8, 8);
            ((ConstraintsGridBag)mainWindow.tabbedPane.getConstraints()).setInsets(8, 0, 0, 0);
        }
    }

    /**
     * Pages are built first, because the access state, the expand mode and the start page
     * selection all work on the page list.
     */
    private void initialize() {
        mainWindow.setIcon(ViewerImages.WINDOW_ICON.getImage(), ViewerImages.getWindowIconSmall());

        //Pages erzeugen
        buildPages();

        // In embedded mode the window buttons are hidden, and the button container is re-evaluated
        // so an empty button panel is detached.
        if (AbstractApplication.isEmbedded()) {
            //Fenster schließen und Beenden Button ausblenden
            mainWindow.cancelButton.setVisible(false);
            mainWindow.exitButton.setVisible(false);
            updateButtonContainer();
        }

        // Sets the header picture and go-to button state for the page selected after building.
        updateAccessState();

        // Without a session there are no start parameters, so neither the expand mode nor a start
        // page is applied.
        Session session = Session.get();
        if (session != null) {
            applyExpandMode();
            // Start der Suche evtl. auf der Seite mit der übergebenen ID ausführen:
            if (selectPageById(session.getStartParameters().getString("startExtNavSearch", ""))) {
                applyPageSettings(session.getStartParameters());
            }
        }
    }

    /**
     * Registered on the main panel's resize event. It stores the new width and re-lays out the
     * picture and label in the header, which depend on it.
     */
    private void onResize(Event event) {
        formWidth = event.getIntParameter("newWidth");
        refreshHeaderLayout();
    }

    public MainWindow getWindow() {
        return mainWindow;
    }

    @Override
    public AbstractGuiControl getMainPanel() {
        return mainWindow.mainPanel;
    }

    /**
     * Looks up the structure node for the form's current structure path once and pushes its node
     * and vNode into every page.
     */
    @Override
    public void applyStructure() {
        EtkStructureHelper.StructureNode structure = EtkStructureHelper.findStructureNode(getProject(), getStructurePath());
        for (ExtNavPage page : pages) {
            if(page != null) {
                page.setStructure(structure.node, structure.vNode);
            }
        }
    }

    /**
     * Die Daten aller Seiten neu laden
     */
    @Override
    public void refreshPages() {
        for (ExtNavPage page : pages) {
            if(page != null) {
                page.refreshPages();
            }
        }
    }

    /**
     * Fired by the main panel's open event. The current page is activated, and the modal result is
     * reset to NONE so a result from an earlier showing does not carry over. finished is set to
     * true until a jump or close clears it.
     */
    private void onOpen(Event event) {
        if (getCurrentPage() != null) {
            getCurrentPage().setActive(true);
        }
        getWindow().setModalResult(ModalResult.NONE);
        finished = true;
    }

    /**
     * Each page receives the window's modal result: OK after a jump, CANCEL from the close button,
     * ABORT from the exit button. finished is then cleared.
     */
    private void onClosed(Event event) {
        for (ExtNavPage page : pages) {
            if(page != null) {
                page.onClosed(mainWindow.getModalResult());
            }
        }
        finished = false;
    }

    /**
     * A non-null content control takes the main panel as its child, so the form is shown inside
     * another control and the window's close and exit buttons are hidden. Null shows the form in
     * its own window again, with both buttons visible.
     */
    @Override
    public void setContent(AbstractGuiControl content) {
        if (content != null) {
            content.addChild(getMainPanel());
            //Fenster schließen und Beenden Button ausblenden
            mainWindow.cancelButton.setVisible(false);
            mainWindow.exitButton.setVisible(false);
        } else {
            //Fenster schließen und Beenden Button einblenden
            mainWindow.cancelButton.setVisible(true);
            mainWindow.exitButton.setVisible(true);
        }

        // Runs before updateButtonContainer. The panel's visibility then reflects whether the main
        // panel now sits in a GuiWindow, and the container can detach or re-attach the panel
        // accordingly.
        updateButtonVisibility();

        //Centerpanel
        updateButtonContainer();
    }

    /**
     * Liefert den aktiven Tab-Index
     */
    private int getSelectedIndex() {
        // nur eine Seite ohne Reiter dargestellt?
        if ((mainWindow.pagePanel.getChildren().size() > 0) && (mainWindow.pagePanel.getChildren().get(0) instanceof GuiPanel)) {
            // When flattenSinglePage has put a lone page's content panel in place of the tabbed
            // pane, the first child of the page panel is a GuiPanel. The only page then counts as
            // index 0, whatever the detached tabbed pane reports.
            return 0;
        }
        // getCurrentPage treats any value outside 0 to pages.size() - 1 as "no current page".
        return mainWindow.tabbedPane.getSelectedIndex();
    }

    /**
     * Resolves the page through the index alignment of tabs and `pages`. For example, with three
     * pages an index of 3 or -1 yields null. Callers throughout this form check for null before
     * using the result.
     */
    public ExtNavPage getCurrentPage() {
        int index = getSelectedIndex();
        if ((index > -1) && (index < pages.size())) {
            return pages.get(index);
        }
        return null;
    }

    /**
     * Blendet die per Startparameter konfigurierten Seiten aus
     */
    private void hideConfiguredPages() {
        // "hideExtNavPage" holds page ids separated by "|"; for example, "SerNo|OEMNo" hides both
        // pages through the project. buildPages calls this before it reads the project's
        // hidden-page list, so the hidden ids are filtered out in the same build.
        Session session = Session.get();
        if (session == null) {
            return;
        }

        for (String pageId : StrUtils.splitToList(session.getStartParameters().getString("hideExtNavPage", ""), "|")) {
            project.hidePage(pageId);
        }
    }

    /**
     * Hat der Application Link einen Parameter somit sollte der Expand-Mode der Teilesuche geändert werden
     */
    private void applyExpandMode() {
        // The "expandExtNavResult" start parameter, read as "" when absent, is converted by
        // ExpandMode.fromString and applied only to the part search page.
        Session session = Session.get();
        if (session == null) {
            return;
        }

        ExtNavBaseConsts.ExpandMode expandMode = ExtNavBaseConsts.ExpandMode.fromString(session.getStartParameters().getString("expandExtNavResult", ""));

        // The cast holds because "PartNo" maps to tabPartSearch, and buildPages pairs that tab
        // only with a PartSearchPage. The lookup yields null when the page was not configured, is
        // hidden or is unlicensed.
        PartSearchPage partSearchPage = (PartSearchPage)getPageById("PartNo");
        if (partSearchPage != null) {
            partSearchPage.setExpandMode(expandMode);
        }
    }

    /**
     * Bildet die Tabbed pane mit den konfigurierten Tabs
     */
    private void buildPages() {
        // Only the extended layout loads the logo, which also enlarges the window. Otherwise the
        // logo header panel is hidden entirely.
        if (GuiSettings.getInstance().isExtendedLayout()) {
            updateLogo();
        } else {
            mainWindow.topPanel.setVisible(false);
        }
        String title = project.getConfig().getString("VIEWER/StartAuswahl/Titel", "!!Auswahl des Ger\u00e4tes...", "");
        mainWindow.setTitle(title);

        // The selection is captured before the tabs are cleared and restored by position, not by
        // page id. If the set of pages changes, the same index may then point to a different page.
        int selectedIndex = getSelectedIndex();
        mainWindow.tabbedPane.removeAllChildren();
        // A page shown without its tab (flattenSinglePage) makes way for the tabbed pane again.
        mainWindow.pagePanel.removeAllChildren();
        mainWindow.pagePanel.addChild(mainWindow.tabbedPane);

        // Page objects from a previous build are closed before the new list replaces them.
        if (pages != null) {
            for (ExtNavPage page : pages) {
                page.close();
            }
        }
        pages = new ArrayList<>(mainWindow.tabbedPane.getEntries().size());
        visiblePageCount = 0;

        // Einlesen der konfigurierten/angezeigten  Tabpages
        ExtNavPageConfig pageConfig = new ExtNavPageConfig();
        // The page list comes from "Plugin/SerialStart/General/Pages". If that yields no entries,
        // the settings-based page configuration is loaded instead.
        pageConfig.load(project, "Plugin/SerialStart/General/Pages");
        if (pageConfig.size() == 0) {
            pageConfig.loadSettings(project);

        }

        // Must come before the hidden-page list is read, so pages hidden by start parameter are
        // skipped in this build.
        hideConfiguredPages();

        List excludedPages = project.getHiddenPages();

        // Entries are processed in configuration order, which is also the tab order. An entry is
        // skipped when its id is hidden or when the license manager rejects the page. Each known
        // id has a fixed tab entry and page class, and most of them also need the
        // extended-navigation license. Unknown ids are used only if the entry is a NavTab.
        for (int i = 0; i < pageConfig.size(); i++) {
            SearchPageConfig sp = pageConfig.get(i);
            if (!excludedPages.contains(sp.getPageId()) && LicenseManager.getInstance().isPageLicensed(sp)) {
                // Defaults for pages that set nothing: an empty configuration path, no result form
                // factory and no result columns.
                String confPath = "";
                GuiTabbedPaneEntry curTab = null;
                ExtNavPage curPageObject = null;
                ResultFormFactory resultFormFactory = null;
                String[] resultColumns = new String[0];


                if (sp.getPageId().equals("ProdHierarchy")) {
                    if (LicenseManager.getInstance().isExtNavLicensed()) {
                        curTab = mainWindow.tabProducts;
                        curPageObject = new ProductHierarchyForm(this);
                        confPath = "Plugin/SerialStart/General/ProductHierarchy";
                    }

                } else if (sp.getPageId().equals("SerNo")) {
                    if (LicenseManager.getInstance().isExtNavLicensed()) {
                        curTab = mainWindow.tabSerial;
                        curPageObject = new SerNoSearchForm(this);
                        confPath = "Plugin/SerialStart/General";
                        // The factory and the column names are handed on together to the page's
                        // setResultForm in addPage.
                        resultFormFactory = (parent, owner) -> {
                            return new SerNoPartListForm(parent, owner);
                        };
                        resultColumns = new String[] { "U_SERNO", "U_SERNO" };
                    }

                } else if (sp.getPageId().equals("OEMNo")) {
                    if (LicenseManager.getInstance().isExtNavLicensed()) {
                        curTab = mainWindow.tabOem;
                        curPageObject = new OemNoSearchForm(this);
                        confPath = "Plugin/SerialStart/General";
                        resultFormFactory = (parent, owner) -> {
                            return new SearchTextForm(parent, owner);
                        };
                    }

                } else if (sp.getPageId().equals("Struct")) {
                    // The structure page needs no extended-navigation license and gets no
                    // configuration path.
                    curTab = mainWindow.tabStruct;
                    curPageObject = new StructurePage(this);

                } else if (sp.getPageId().equals("PartNo")) {
                    if (LicenseManager.getInstance().isExtNavLicensed()) {
                        curTab = mainWindow.tabPartSearch;
                        curPageObject = new PartSearchPage(this, defaultConfig);
                        confPath = "Plugin/SerialStart/General/PartSearch";
                    }

                } else if (sp.getPageId().equals("Applic")) {
                    if (LicenseManager.getInstance().isExtNavLicensed()) {
                        curTab = mainWindow.tabApplication;
                        curPageObject = new ApplicationSearchForm(this);
                        confPath = "Plugin/SerialStart/General";
                    }

                } else if (sp.getPageId().equals("ForeignNr")) {
                    if (LicenseManager.getInstance().isExtNavLicensed()) {
                        curTab = mainWindow.tabForeignNo;
                        curPageObject = new ForeignNoSearchForm(this);
                        confPath = "Plugin/SerialStart/General";
                        resultFormFactory = (parent, owner) -> {
                            return new PartUsageRelatedInfo(parent, owner);
                        };
                    }

                } else if (sp.getPageId().equals("MatStatus")) {
                    // The material status page has no extended-navigation license check.
                    curTab = mainWindow.tabMatStatus;
                    curPageObject = new MaterialStatusSearch(this);
                    confPath = "Plugin/SerialStart/General";

                } else if (sp.getPageId().equals("DirectModuleJump")) {
                    if (LicenseManager.getInstance().isExtNavLicensed()) {
                        curTab = mainWindow.tabDirectModuleJump;
                        curPageObject = new DirectJumpForm(this);
                        confPath = "Plugin/SerialStart/General";
                    }

                } else if (sp instanceof NavTab) {
                    // A NavTab gets a fresh tab entry and builds its own form. If it returns no
                    // form, the entry is logged and skipped by clearing the tab. Otherwise the
                    // configuration path comes from the page itself.
                    curTab = new GuiTabbedPaneEntry();
                    curPageObject = ((NavTab)sp).createExtNavForm(this);
                    if (curPageObject == null) {
                        Logger.log(ExtNavPlugin.debugLogger, LogType.DEBUG,
                                "Unknown page id '" + sp.getPageId() + "'. Skipping form creation.");
                        curTab = null;
                    } else {
                        confPath = curPageObject.getConfigPath();
                    }
                }
                // In every branch a non-null tab comes with a non-null page object, so the page
                // can be dereferenced here. Ids that match nothing leave the tab null and are
                // silently skipped.
                if (curTab != null) {
                    // The configured title, in the viewer language, replaces the default title
                    // given to the tab in MainWindow.
                    curTab.setTitle(sp.getTitle().getText(project.getViewerLanguage()));
                    if (curPageObject.isGoToButtonVisible()) {
                        visiblePageCount++;
                    }

                    addPage(curTab, curPageObject, confPath, resultFormFactory, resultColumns);
                }
            }
        }
        // Restores the earlier selection by position; see where it was captured.
        mainWindow.tabbedPane.setSelectedIndex(selectedIndex);

        // Activates the page under the restored selection before any flattening.
        if (getCurrentPage() != null) {
            getCurrentPage().setActive(true);
        }

        // Flattening runs after the selection, so a single page is still marked active when its
        // content replaces the tabbed pane. The help button is shown only if getHelpFilePath
        // resolves an existing file.
        flattenSinglePage();
        updateDescription();
        updateButtonVisibility();
        mainWindow.helpButton.setVisible(!getHelpFilePath().isEmpty());
    }

    /**
     * Example: with no help button, no page whose go-to button is visible and the main panel
     * embedded outside a GuiWindow, the whole button panel is hidden. Any one of the three
     * conditions keeps it visible.
     */
    private void updateButtonVisibility() {
        final boolean isVisible = mainWindow.helpButton.isVisible() || (visiblePageCount > 0)
                || (mainWindow.mainPanel.getParent() instanceof GuiWindow);
        mainWindow.buttonPanel.setVisible(isVisible);
    }

    /**
     * @return den Pfad zur Hilfedatei oder einen Leerstring
     */
    private String getHelpFilePath() {
        // The configured path is tried as given, then looked up through ViewerPaths. The result is
        // the absolute path of an existing file, or an empty string when neither lookup finds a
        // file.
        String helpFile = project.getConfig().getString("Plugin/SerialStart/General/HelpFile", "", "");
        DWFile file = DWFile.fromPath(helpFile);
        if (!file.isFile()) {
            file = ViewerPaths.findFile(helpFile);
        }
        if (file.isFile()) {
            return file.getAbsolutePath();
        }
        return "";
    }

    /**
     * Action handler of the go-to button; same path as a start-search, double-click or execute
     * event from a page.
     */
    private void onGoToEntry(Event event) {
        openSelectedPage();
    }

    /**
     * The path is resolved again at click time. The help document is shown anchored at the help
     * button, and nothing happens when no file is found.
     */
    private void onHelp(Event event) {
        String helpFilePath = getHelpFilePath();
        if (!helpFilePath.isEmpty()) {
            DocumentViewer.show(new EtkDataDocument(helpFilePath, project),
                    "", "", project, mainWindow.helpButton);
        }
    }


    /**
     * Setzt den konfigurierten Beschreibungstext für das Bild neben dem Logo
     */
    private void updateDescription() {
        // Only the label text is set here; layoutHeader decides whether the label is shown and
        // where.
        EtkConfig config = project.getConfig();
        // imageBesideLogo is read from the configuration on every use, so configuration changes
        // apply at the next layout.
        boolean imageBesideLogo = config.getBoolean("Plugin/SerialStart/General/ProductHierarchy/ImageBesideLogo", false);
        if (imageBesideLogo) {
            String descTextPicture = config.getString("Plugin/SerialStart/General/ProductHierarchy/DescriptionPicture", "!!Bild", "");
            mainWindow.textLabel.setText(descTextPicture);
        }
    }

    /**
     * Lädt das vom Projekt konfigurierte Logo für das Startfenster und passt die Größe des Fensters
     * entsprechend an
     */
    private void updateLogo() {
        // Language-dependent logos are looked up for the viewer language, then "EN", then "DE".
        // Otherwise one fixed logo file name is used.
        EtkConfig config = project.getConfig();
        boolean langDepend = config.getBoolean("Plugin/SerialStart/General/LanguageLogo", false);
        String logoPath;
        if (langDepend) {
            EtkMultiSprache multi = config.getMultiLanguage("Plugin/SerialStart/General/LanguageLogos", "");
            logoPath = multi.getText(project.getViewerLanguage());
            if (logoPath.isEmpty()) {
                logoPath = multi.getText("EN");
                if (logoPath.isEmpty()) {
                    logoPath = multi.getText("DE");
                }
            }
        } else {
            logoPath = config.getFileName("VIEWER/Logos/StartAuswahl");
        }


        // Stays 0 when no logo loads, which collapses the header panel and leaves the window
        // height unchanged.
        int topPanelPreferredHeight = 0;
        if (!logoPath.isEmpty()) {
            // Relative logo paths are resolved against the viewer base directory.
            if (!PathUtils.isAbsolute(logoPath)) {
                logoPath = DWFile.child(ViewerPaths.getBaseDir(), logoPath).getAbsolutePath();
            }
            // The existence check is bounded by the 5000 timeout passed in, so an unreachable path
            // does not stall the form. If the file is missing, the logo is skipped.
            if (DWFile.fromPath(logoPath).existsWithTimeout(5000)) {
                FrameworkImage logoImage = FrameworkImage.fromFile(logoPath);
                mainWindow.logoImage.setImage(logoImage);
                topPanelPreferredHeight = logoImage.getHeight();
                // The logo is placed at the top-left corner in its natural size. layoutHeader
                // later reads this image's width and height to position the picture beside it.
                ConstraintsAbsolute bounds = new ConstraintsAbsolute(0, 0, logoImage.getWidth(), topPanelPreferredHeight);
                mainWindow.logoImage.setConstraints(bounds);

                // The configured colour uses red and blue swapped relative to java.awt.Color. The
                // default is therefore the framework background colour swapped into that order,
                // and the value is swapped back before the Color is built.
                int backgroundColor = PasGraphics.resolveColor(config.getInteger("Plugin/SerialStart/General/BackGroundColor",
                                                                                     PasGraphics.swapRedBlue(FrameworkColors.BACKGROUND.getColor().getRGB())));
                if (backgroundColor != 536870911) { // 536870911 = clNone (Delphi)
                    Color col = new Color(PasGraphics.swapRedBlue(backgroundColor));
                    mainWindow.topPanel.setBackgroundColor(col);
                }
            }
        }
        // Preferred and minimum height are both pinned to the logo height, so the header neither
        // shrinks nor grows beyond it.
        mainWindow.topPanel.setPreferredHeight(topPanelPreferredHeight);
        mainWindow.topPanel.setMinimumHeight(topPanelPreferredHeight);
        // The window grows by the logo height so the page area keeps its size.
        mainWindow.setHeight(mainWindow.getHeight() + topPanelPreferredHeight);


        // Fensterbreite um die maximale Bildbreite erweitern, höchstens bis zur Bildschirmbreite
        int logoMaxWidth = project.getConfig().getInteger("Plugin/SerialStart/General/ProductHierarchy/PicMaxWidth", 100);
        // Example: a 600-wide window with the default maximum picture width of 100 becomes 700
        // wide, unless the screen is narrower than that.
        mainWindow.setWidth((int)Math.min(mainWindow.getWidth() + logoMaxWidth, FrameworkUtils.getScreenSize().getWidth()));
    }


    /**
     * Fügt die Seite mit ihrem Reiter hinzu und registriert die Ereignisse der Seite
     *
     * @param confPath      Konfigurationspfad der Seite
     * @param curColumnInfo Spalten für das Ergebnisformular der Seite
     */
    private void addPage(GuiTabbedPaneEntry curTab, ExtNavPage curPageObject, String confPath, ResultFormFactory resultFormFactory, String[] curColumnInfo) {
        // Appending to `pages` and adding the tab entry in the same call keeps both in the same
        // order, which is what index-based page lookup needs.
        pages.add(curPageObject);
        curPageObject.setConfigPath(confPath);
        curPageObject.setResultForm(resultFormFactory, curColumnInfo);
        curPageObject.setTabEntry(curTab);
        mainWindow.tabbedPane.addChild(curTab);

        // A content change in the page updates both the access state and the go-to button's action
        // state.
        curPageObject.setOnChangeEvent(new OnChangeEvent() {
            @Override
            public void onChange() {
                onPageChanged();
            }
        });

        // A changed selection only rechecks access, which also refreshes the header and the go-to
        // button.
        curPageObject.setOnSelectionChangedEvent(new OnSelectionChangedEvent() {
            @Override
            public void onSelectionChanged() {
                updateAccessState();
            }
        });

        // A start-search event runs the same jump as the go-to button, as do the double-click and
        // execute handlers below.
        curPageObject.setOnStartSearchEvent(new OnStartSearchEvent() {
            @Override
            public void onStartSearch() {
                openSelectedPage();
            }

        });

        curPageObject.setOnDblClickEvent(new OnDblClickEvent() {
            @Override
            public void onDblClick() {
                openSelectedPage();
            }
        });

        curPageObject.setOnExecuteEvent(new OnExecuteEvent() {
            @Override
            public void onExecute() {
                openSelectedPage();
            }
        });

        // A page can replace the header picture; setPicImage ignores this unless the image is
        // configured to appear beside the logo.
        curPageObject.setOnImageChangedEvent(new OnImageChangedEvent() {
            @Override
            public void onImageChanged(FrameworkImage image) {
                setPicImage(image);
            }
        });

        curPageObject.setOnJumpToPageEvent(new OnJumpToPageEvent() {
            @Override
            public void onJumpToPage(String pageId, List<String> selectedValueNames, List<String> selectedValues) {
                // The values are applied only if the target page could be selected. They then go
                // to the current page, which is the target after selection.
                if (selectPageById(pageId)) {
                    applySearchResult(SearchFieldValues.fromLists(selectedValueNames, selectedValues));
                }
            }
        });
    }

    /**
     * The configuration is read on each call. Without the image-beside-logo setting, the page's
     * picture is discarded.
     */
    private void setPicImage(FrameworkImage image) {
        boolean imageBesideLogo = project.getConfig().getBoolean("Plugin/SerialStart/General/ProductHierarchy/ImageBesideLogo", false);
        if (imageBesideLogo) {
            mainWindow.picImage.setImage(image);
            layoutHeader();
        }
    }

    public ExtNavPage getPageById(String pageId) {
        return findPage(pageId);
    }

    /**
     * False when the id has no fixed tab, the page is not in the current build, or its tab is not
     * visible.
     */
    public boolean selectPageById(String pageId) {
        return selectPage(getPageById(pageId));
    }

    /**
     * When the tabbed pane is detached because a single page was flattened, no selection change is
     * made, but true is still returned. The lone page is already the current one.
     */
    public boolean selectPage(ExtNavPage page) {
        if (page == null) {
            return false;
        }
        int pageIndex = pages.indexOf(page);
        if (pageIndex == -1) {
            return false;
        }
        // The tab entry at the page's index is checked, relying on `pages` and the tabbed pane
        // entries sharing one order.
        if (mainWindow.tabbedPane.getEntries().get(pageIndex).isVisible()) {
            if (mainWindow.tabbedPane.getParent() != null) {
                mainWindow.tabbedPane.setSelectedIndex(pageIndex);
            }
            return true;
        }

        return false;
    }

    /**
     * @param searchResults die Treffer, die angewendet werden sollen
     */
    public void applySearchResult(SearchFieldValues... searchResults) {
        // Silently does nothing when there is no current page.
        if (getCurrentPage() != null) {
            getCurrentPage().applySearchValues(searchResults);
        }
    }

    public void applyPageSettings(StartParameters settings) {
        if (getCurrentPage() != null) {
            // Start parameters always go to the page that is current at call time, so callers
            // select the page first.
            getCurrentPage().applyStartParameters(settings);
        }
    }

    /**
     * Liefert zum übergebenen Seitennamen den zugehörigen Tab.
     */
    public GuiTabbedPaneEntry getTabByName(String confString) {
        // Only the nine fixed ids map to the predeclared tabs; any other id, NavTab ids included,
        // yields null.
        GuiTabbedPaneEntry curTab = null;
        if (confString.equals("ProdHierarchy")) {
            curTab = mainWindow.tabProducts;
        } else if (confString.equals("SerNo")) {
            curTab = mainWindow.tabSerial;
        } else if (confString.equals("OEMNo")) {
            curTab = mainWindow.tabOem;
        } else if (confString.equals("Struct")) {
            curTab = mainWindow.tabStruct;
        } else if (confString.equals("PartNo")) {
            curTab = mainWindow.tabPartSearch;
        } else if (confString.equals("Applic")) {
            curTab = mainWindow.tabApplication;
        } else if (confString.equals("ForeignNr")) {
            curTab = mainWindow.tabForeignNo;
        } else if (confString.equals("DirectModuleJump")) {
            curTab = mainWindow.tabDirectModuleJump;
        } else if (confString.equals("MatStatus")) {
            curTab = mainWindow.tabMatStatus;
        }
        return curTab;
    }

    /**
     * Maps the id to its fixed tab, then uses that tab's position among the tabbed pane's entries
     * as the index into `pages`. A tab that was not added in the last build is not found, so the
     * result is null.
     */
    private ExtNavPage findPage(String pageId) {
        GuiTabbedPaneEntry curTab = getTabByName(pageId);
        if (curTab == null) {
            return null;
        }

        int pageIndex = mainWindow.tabbedPane.getEntries().indexOf(curTab);
        // The size check keeps a stray entry index from reaching past the page list.
        if ((pageIndex == -1) || (pageIndex >= pages.size())) {
            return null;
        } else {
            return pages.get(pageIndex);
        }
    }


    /**
     * Handler for a page's change event.
     */
    private void onPageChanged() {
        updateAccessState();
        updateCatalogButtonState();
    }


    /**
     * Setzt die Anforderung für die StrukturView
     */
    @Override
    public void setStructureView(boolean structureView) {
        // openSelectedPage reads this flag to choose between notifying structure listeners and
        // jumping directly.
        this.structureView = structureView;
    }

    /**
     * Liefert den Status für die StrukturView.
     */
    @Override
    public boolean getStructureView() {
        return structureView;
    }

    /**
     * Go-to stays enabled unless the current page disables it.
     */
    private void updateCatalogButtonState() {
        boolean catalogButtonEnabled = true;

        if ((getCurrentPage() != null) && getCurrentPage().isGoToDisabled()) {
            catalogButtonEnabled = false;
        }

        // setButtonEnabled switches the button's action, while updateAccessState switches the
        // button itself with setEnabled. Both have to allow it for the button to work.
        setButtonEnabled(mainWindow.catalogButton, catalogButtonEnabled);
    }

    public void setButtonEnabled(GuiButton button, boolean enabled) {
        button.setActionEnabled(enabled);
    }

    /**
     * finished is cleared first. The jump runs only when updateAccessState reports a matching
     * node, and updateAccessState returns true only when a current page exists. Without access,
     * nothing else changes.
     */
    private void openSelectedPage() {
        finished = false;

        boolean hideWindow = false;
        if (updateAccessState()) {
            mainWindow.setModalResult(ModalResult.OK);

            ExtNavPage page = getCurrentPage();
            // The page is captured before prepareJump, so the same page object is finished and
            // deactivated afterwards.
            prepareJump();
            // In structure view the node comes from getSelectedNode rather than the page. The page
            // is finished in the notifier's callback, and the window stays visible. Otherwise the
            // page is finished at once, and the window is hidden at the end.
            if (structureView) {
                ExtNavNode structureNode = getSelectedNode();

                StructureByVNodeId structureId = new StructureByVNodeId(structureNode.node, structureNode.vNode);
                new StructureChangeNotifier(getProject(), structureId, () -> finishPage(page)).fireChangeEvents();
            } else {
                finishPage(page);
                hideWindow = true;
            }

            // Every successful jump deactivates the page and lets it run its after-jump step, in
            // both branches.
            if (page != null) {
                page.setActive(false);
                page.afterJump();
            }
        }

        if (hideWindow) {
            mainWindow.setVisible(false);
        }
    }

    /**
     * Sets the modal result to OK again because in structure view this runs from the notifier
     * callback, not directly from openSelectedPage.
     */
    private void finishPage(ExtNavPage page) {
        mainWindow.setModalResult(ModalResult.OK);
        page.openSelection(true);
    }

    /**
     * Refreshes the header for the current page and then checks whether the page's selected node
     * has a matching node. The result enables the go-to button. With no current page the button
     * and container are left as they are, and false is returned.
     */
    private boolean updateAccessState() {
        boolean hasAccess = false;

        ExtNavPage page = getCurrentPage();
        if (page != null) {
            applyPageHeader(page);

            ExtNavNode node = page.getSelectedNode();

            StructureByVNodeId structureId = new StructureByVNodeId(node.node, node.vNode);
            hasAccess = new StructureChangeNotifier(getProject(), structureId, null).hasMatchingNode();

            mainWindow.catalogButton.setEnabled(hasAccess);
            updateButtonContainer();
        }
        return hasAccess;
    }

    /**
     * Besides the picture, the go-to button is shown only for pages that want it. The close
     * button's spacing is adjusted so it stays where it sat.
     */
    private void applyPageHeader(ExtNavPage page) {
        // Bild der Seite im Kopfbereich anzeigen
        mainWindow.picImage.setImage(page.getPicture());
        layoutHeader();

        //Catalogbutton anpassen
        mainWindow.catalogButton.setVisible(page.isGoToButtonVisible());

        // Abstand des Schließen-Buttons an den Catalogbutton anpassen
        ConstraintsGridBag catalogButtonConst = (ConstraintsGridBag)mainWindow.catalogButton.getConstraints();
        // When the go-to button is hidden, the close button's top inset takes over the space the
        // go-to button used. Example: with its insets of 30 above and 4 below and a preferred
        // height of 25, the close button gets a top inset of 59. When the go-to button is visible,
        // the inset is 0.
        int cancelButtonTopInset = mainWindow.catalogButton.isVisible() ? 0 :
                catalogButtonConst.getInsetTop() + mainWindow.catalogButton.getPreferredHeight() + catalogButtonConst.getInsetBottom();
        ConstraintsGridBag cancelButtonConst = (ConstraintsGridBag)mainWindow.cancelButton.getConstraints();
        cancelButtonConst.setInsets(cancelButtonTopInset, cancelButtonConst.getInsetLeft(), cancelButtonConst.getInsetBottom(),
                cancelButtonConst.getInsetRight());
        mainWindow.cancelButton.setConstraints(cancelButtonConst);
    }

    /**
     * The button panel is attached to the center panel only while at least one of the five
     * controls is visible. The contains checks prevent adding it twice or removing it when it is
     * absent.
     */
    private void updateButtonContainer() {
        boolean buttonsVisible = mainWindow.catalogButton.isVisible() || mainWindow.cancelButton.isVisible() || mainWindow.helpButton.isVisible()
                || mainWindow.progressBar.isVisible() || mainWindow.exitButton.isVisible();
        if (buttonsVisible) {
            if (!mainWindow.centerPanel.getChildren().contains(mainWindow.buttonPanel)) {
                mainWindow.centerPanel.addChild(mainWindow.buttonPanel);
            }
        } else {
            if (mainWindow.centerPanel.getChildren().contains(mainWindow.buttonPanel)) {
                mainWindow.centerPanel.removeChild(mainWindow.buttonPanel);
            }
        }
    }

    /**
     * Public entry point for the header layout, also used by the resize handler.
     */
    public void refreshHeaderLayout() {
        layoutHeader();
    }

    /**
     * Liefert den Strukturknoten der aktuellen Seite bzw. <i>null</i>.
     */
    protected ExtNavNode getStructureNode() {
        // Null when no page is current.
        return getCurrentStructure();
    }

    @Override
    public DBDataInfo getCurrentDbInfo() {
        // Falls back to a new, empty DBDataInfo when no page is current.
        if (getCurrentPage() != null) {
            return getCurrentPage().getCurrentDbInfo();
        }
        return new DBDataInfo();
    }

    @Override
    public EtkMultiSprache getTranslation(DBDataObjectAttributes attributes) {
        // Falls back to a new, empty EtkMultiSprache when no page is current.
        if (getCurrentPage() != null) {
            return getCurrentPage().getTranslation(attributes);
        }
        return new EtkMultiSprache();
    }

    /**
     * Neu laden der Tabpages
     */
    public void reload() {
        // After rebuilding, the structure and the expand mode are applied again, because the new
        // page objects have not received either.
        initialLoad = false;
        buildPages();
        refreshStructure();
        applyExpandMode();
    }

    /**
     * Die Seiten der Tabbedpane auf die aktuelle Struktur setzen
     */
    private void refreshStructure() {
        // Pushes the structure into the pages of the current build.
        applyStructure();
    }

    /**
     * Tab change handler. Only the page at the selected index is active afterwards, and all others
     * are deactivated.
     */
    public void onTabChanged(Event event) {
        int selectedIndex = getSelectedIndex();
        for (int i = 0; i < pages.size(); i++) {
            ExtNavPage page = pages.get(i);
            if(page != null) {
                page.setActive(i == selectedIndex);
            }
        }
        updateAccessState();
        // With the image beside the logo enabled, the new page's picture is shown and the header
        // is laid out again.
        boolean imageBesideLogo = project.getConfig().getBoolean("Plugin/SerialStart/General/ProductHierarchy/ImageBesideLogo", false);
        if (imageBesideLogo) {
            if (getCurrentPage() != null) {
                mainWindow.picImage.setImage(getCurrentPage().getPicture());
            }
            layoutHeader();
        }
        // In offline mode, switching to the part search requests the "STRUKT" table into the
        // cache, if the database layer provides a cache interface.
        if (AbstractApplication.isOfflineMode() && (getCurrentPage() instanceof PartSearchPage)) {
            // Struktur herunterladen
            EtkDbsCacheElems cacheElemsInterface = getProject().getDbLayer().getCacheElements();
            if (cacheElemsInterface != null) {
                cacheElemsInterface.request(new TableCacheRequest("STRUKT"));
            }
        }
        updateButtonContainer();
        // Runs after the button container is settled, so action items see the final button state.
        ActionItems.updateAll();
    }

    /**
     * Registered on the window's closing event. Only standalone start or offline mode hides the
     * window here.
     */
    private void onClosing(Event event) {
        if (getConnector().getStartOptions().isStandalone() ||
            AbstractApplication.isOfflineMode()) {
            mainWindow.setVisible(false);
        }
    }

    /**
     * Rebuilds all pages when the connector reports that a reload is needed.
     */
    public void onShow(ParentForm form, boolean visible) {
        if (getConnector().isReloadRequired()) {
            reload();
        }
    }

    /**
     * Nach einem Refresh müssen ggf die Strukturfelder neu besetzt werden
     */
    @Override
    public void onRefreshed() {
        // The base class refresh runs first; the pages then get their structure fields set again
        // from the current structure path.
        super.onRefreshed();
        applyStructure();
    }

    /**
     * The header panel is shown exactly when an image is set; null hides it.
     */
    public void setHeaderImage(FrameworkImage image) {
        mainWindow.headerImage.setImage(image);
        mainWindow.headerPanel.setVisible(image != null);
    }

    /**
     * Liefert true, solange die Maske geöffnet ist und noch kein Sprung ausgeführt wurde.
     */
    @Override
    public boolean isFinished() {
        return finished;
    }

    /**
     * Wird nur ein Reiter angezeigt, so wird dessen Inhalt ohne Tabbedpane direkt dargestellt.
     */
    protected void flattenSinglePage() {
        // Only applies when there is exactly one tab entry with exactly one child. That child
        // takes over the tabbed pane's constraints and replaces it in the page panel, so it fills
        // the same cell. getSelectedIndex and selectPage detect the detached pane, and the next
        // buildPages puts the tabbed pane back.
        List<GuiTabbedPaneEntry> visibleTabs = mainWindow.tabbedPane.getEntries();
        if (visibleTabs.size() == 1) {
            GuiTabbedPaneEntry selectedTab = visibleTabs.get(0);
            if (selectedTab.getChildren().size() == 1) {
                AbstractGuiControl tabContent = selectedTab.getChildren().get(0);
                tabContent.setConstraints(mainWindow.tabbedPane.getConstraints());
                mainWindow.pagePanel.removeChild(mainWindow.tabbedPane);
                mainWindow.pagePanel.addChild(tabContent);
            }
        }
    }

    /**
     * Speichert den aktuellen Zustand
     */
    @Override
    public void saveViewerState(ViewerState viewerState) {
        // With a current page, the selected index and the page's own state are stored as a valid
        // sub state. Without one, the whole viewer state is marked invalid and no sub state is
        // set.
        ExtNavPage page = getCurrentPage();
        ExtNavViewerState extViewerState = new ExtNavViewerState();
        if (page != null) {
            extViewerState.setSelectedIndex(getSelectedIndex());
            extViewerState.setValid(true);
            viewerState.setSubState(extViewerState);
            page.saveState(extViewerState);
        } else {
            viewerState.setValid(false);
        }
    }

    /**
     * Stellt den letzten Zustand wieder her
     */
    @Override
    public void restoreViewerState(ViewerState viewerState) {
        // Invalid states are ignored. Otherwise the page at the saved index is selected, and saved
        // page parameters, if any, are applied to the page that is then current.
        if (viewerState.isValid()) {
            // saveViewerState stores the window's state as the sub state.
            ExtNavViewerState extViewerState = (ExtNavViewerState)viewerState.getSubState();
            selectPage(pages.get(extViewerState.getSelectedIndex()));
            ExtNavPage page = getCurrentPage();
            if (extViewerState.getPageParameters() != null) {
                page.applyStartParameters(extViewerState.getPageParameters());
            }
        }
    }

    @Override
    public ExtNavNode getCurrentStructure() {
        // Returns the current page's selected node, or null when there is no current page.
        if (getCurrentPage() != null) {
            return getCurrentPage().getSelectedNode();
        }
        return null;
    }

    /**
     * Sizes and places the picture beside the logo and the description label above it. Both are
     * hidden unless that option is on and a picture with positive width is set. The width check
     * also keeps the scaling below from dividing by zero.
     */
    private void layoutHeader() {
        boolean imageBesideLogo = project.getConfig().getBoolean("Plugin/SerialStart/General/ProductHierarchy/ImageBesideLogo", false);
        if (imageBesideLogo && (mainWindow.picImage.getImage() != null) && (mainWindow.picImage.getImage().getWidth() > 0)) {
            // Same swapped colour order as the logo background. If the configured value means no
            // colour, the label keeps its foreground, and the picture uses the framework text
            // border colour.
            int borderColor = PasGraphics.resolveColor(project.getConfig().getInteger("Plugin/SerialStart/General/ProductHierarchy/TextBorderColor",
                                                                               PasGraphics.swapRedBlue(FrameworkColors.TEXT_BORDER.getColor().getRGB())));
            Color col;
            if (borderColor != 536870911) { // 536870911 = clNone (Delphi)
                col = new Color(PasGraphics.swapRedBlue(borderColor));
                mainWindow.textLabel.setForegroundColor(col);
            } else {
                col = FrameworkColors.TEXT_BORDER.getColor();
            }
            FrameworkImage logo = mainWindow.logoImage.getImage();
            // Without a logo, width and height count as 0, so the picture height limit becomes the
            // negative PicPosY, or 0, and is then clamped.
            int logoWidth = (logo != null) ? logo.getWidth() : 0;
            int logoHeight = (logo != null) ? logo.getHeight() : 0;

            int pictureImageWidth = mainWindow.picImage.getImage().getWidth(); //Originalbildgröße
            int pictureImageHeight = mainWindow.picImage.getImage().getHeight();
            int pictureImagePosY = project.getConfig().getInteger("Plugin/SerialStart/General/ProductHierarchy/PicPosY", 0);
            // Picture height is capped to the configured height and to the space below PicPosY
            // inside the logo height. Its width is capped to the configured maximum and to the
            // form width right of the logo; negative results are clamped to 0.
            int pictureImageHeightConfig = Math.min(project.getConfig().getInteger("Plugin/SerialStart/General/ProductHierarchy/PicHeight", 50), logoHeight - pictureImagePosY);
            int pictureImageMaxWidthConfig = Math.min(project.getConfig().getInteger("Plugin/SerialStart/General/ProductHierarchy/PicMaxWidth", 100), formWidth - logoWidth);
            if (pictureImageHeightConfig < 0) {
                pictureImageHeightConfig = 0;
            }
            if (pictureImageMaxWidthConfig < 0) {
                pictureImageMaxWidthConfig = 0;
            }
            // The height is reduced further so that the picture, scaled proportionally, fits the
            // width limit. Example: logo 300x80, form width 800, picture 400x200, PicPosY 10,
            // PicHeight 50, PicMaxWidth 100. The limits are min(50, 70) = 50 and min(100, 500) =
            // 100, then min(50, 200*100/400) = 50.
            pictureImageHeightConfig = Math.min(pictureImageHeightConfig, pictureImageHeight * pictureImageMaxWidthConfig / pictureImageWidth);
            // The width follows from the final height at the picture's aspect ratio. In the
            // example, 400*50/200 = 100.
            int pictureImageWidthConfig = pictureImageWidth * pictureImageHeightConfig / pictureImageHeight;
            // The picture is centred in the space right of the logo, but never starts left of it.
            // In the example, 300 + (800 - 300 - 100) / 2 = 500.
            int pictureImagePosX = logoWidth + Math.max(0, (formWidth - logoWidth - pictureImageWidthConfig) / 2);

            ConstraintsAbsolute pictureImageConstraints = new ConstraintsAbsolute(pictureImagePosX, pictureImagePosY,
                    pictureImageWidthConfig, pictureImageHeightConfig);
            mainWindow.picImage.setConstraints(pictureImageConstraints);
            mainWindow.picImage.setBackgroundColor(col);
            mainWindow.picImage.setBorder(1, col);
            mainWindow.picImage.setVisible(true);

            // The font size is set before the preferred size is read, so the label bounds match
            // the configured size. The label shares the picture's X position, and its Y comes from
            // TextPosY.
            mainWindow.textLabel.setFontSize(project.getConfig().getInteger("Plugin/SerialStart/General/ProductHierarchy/TextFontSize", 8));
            int textLabelWidth = mainWindow.textLabel.getPreferredWidth();
            int textLabelHeight = mainWindow.textLabel.getPreferredHeight();
            int textLabelPosY = project.getConfig().getInteger("Plugin/SerialStart/General/ProductHierarchy/TextPosY", 0) ;
            ConstraintsAbsolute textLabelConstraints = new ConstraintsAbsolute(pictureImagePosX, textLabelPosY,
                    textLabelWidth, textLabelHeight);
            mainWindow.textLabel.setConstraints(textLabelConstraints);

            mainWindow.textLabel.setVisible(true);
        } else {
            mainWindow.picImage.setVisible(false);
            mainWindow.textLabel.setVisible(false);
        }
    }

    /**
     * Called from the constructor before anything else uses the window.
     */
    protected void createWindow(TranslationHandler translationHandler) {
        mainWindow = new MainWindow(translationHandler);
        mainWindow.setGenerationDpi(96);
    }

    /**
     * Builds the whole control tree once in its constructor. The main panel stacks header, logo
     * header and center panel in grid cells 0, 1 and 2. The center panel holds the button column
     * east of the page panel, and the page panel holds the tabbed pane. All nine fixed tab entries
     * start in the pane, each with a content panel; buildPages removes them and re-adds only
     * configured pages.
     */
    private class MainWindow extends GuiWindow {

        private GuiPanel mainPanel;

        private GuiPanel headerPanel;
        private GuiImage headerImage;

        private GuiPanel topPanel;
        private GuiImage logoImage;
        private GuiLabel textLabel;
        private GuiImage picImage;

        private GuiPanel centerPanel;
        private GuiPanel buttonPanel;
        private GuiButton catalogButton;
        private GuiButton cancelButton;
        private GuiButton helpButton;
        private GuiPanel bottomButtonPanel;
        private GuiProgressBar progressBar;
        private GuiButton exitButton;
        private GuiPanel pagePanel;
        private GuiTabbedPane tabbedPane;
        private GuiTabbedPaneEntry tabProducts;
        private GuiPanel tabProductsContent;
        private GuiTabbedPaneEntry tabSerial;
        private GuiPanel tabSerialContent;
        private GuiTabbedPaneEntry tabOem;
        private GuiPanel tabOemContent;
        private GuiTabbedPaneEntry tabStruct;
        private GuiPanel tabStructContent;
        private GuiTabbedPaneEntry tabApplication;
        private GuiPanel tabApplicationContent;
        private GuiTabbedPaneEntry tabPartSearch;
        private GuiPanel tabPartSearchContent;
        private GuiTabbedPaneEntry tabForeignNo;
        private GuiPanel tabForeignNoContent;
        private GuiTabbedPaneEntry tabMatStatus;
        private GuiPanel tabMatStatusContent;
        private GuiTabbedPaneEntry tabDirectModuleJump;
        private GuiPanel tabDirectModuleJumpContent;

        private MainWindow(TranslationHandler translationHandler) {
            super();
            registerTranslationHandler(translationHandler);
            setScaleForResolution(true);
            setVisible(false);
            // The window's closing event is routed to onClosing, which may hide the window in
            // standalone or offline mode.
            addEventListener(new EventListener("closingEvent") {
                @Override
                public void fire(Event aEvent) {
                    onClosing(aEvent);
                }
            });
            LayoutBorder layout = new LayoutBorder();
            setLayout(layout);

            mainPanel = new GuiPanel();
            mainPanel.setName("panelMain");
            mainPanel.setGenerationDpi(96);
            mainPanel.registerTranslationHandler(translationHandler);
            mainPanel.setScaleForResolution(true);
            mainPanel.setMinimumWidth(10);
            mainPanel.setMinimumHeight(10);
            // Open, closed and resize listeners sit on the main panel, which is the control
            // setContent moves into an outside container.
            mainPanel.addEventListener(new EventListener("openEvent") {
                @Override
                public void fire(Event aEvent) {
                    onOpen(aEvent);
                }
            });
            mainPanel.addEventListener(new EventListener("closedEvent") {
                @Override
                public void fire(Event aEvent) {
                    onClosed(aEvent);
                }
            });
            mainPanel.addEventListener(new EventListener("onresizeEvent") {
                @Override
                public void fire(Event aEvent) {
                    onResize(aEvent);
                }
            });
            LayoutGridBag mainPanelLayout = new LayoutGridBag();
            mainPanel.setLayout(mainPanelLayout);

            headerPanel = new GuiPanel();
            headerPanel.setName("panelHeader");
            headerPanel.setGenerationDpi(96);
            headerPanel.registerTranslationHandler(translationHandler);
            headerPanel.setScaleForResolution(true);
            headerPanel.setMinimumWidth(10);
            headerPanel.setMinimumHeight(10);
            // Hidden until setHeaderImage receives an image.
            headerPanel.setVisible(false);
            LayoutBorder headerPanelLayout = new LayoutBorder();
            headerPanel.setLayout(headerPanelLayout);

            headerImage = new GuiImage();
            headerImage.setName("imageHeader");
            headerImage.setGenerationDpi(96);
            headerImage.registerTranslationHandler(translationHandler);
            headerImage.setScaleForResolution(true);
            headerImage.setMinimumWidth(10);
            headerImage.setMinimumHeight(10);
            headerImage.setImageMode(GuiImage.Mode.CENTER);
            ConstraintsBorder headerImageLayout = new ConstraintsBorder();
            headerImage.setConstraints(headerImageLayout);
            headerPanel.addChild(headerImage);
            ConstraintsGridBag headerPanelConstraints = new ConstraintsGridBag(0, 0, 1, 1, 0.0, 0.0, "c", "h", 0, 0, 0, 0);
            headerPanel.setConstraints(headerPanelConstraints);
            mainPanel.addChild(headerPanel);

            topPanel = new GuiPanel();
            topPanel.setName("panelTop");
            topPanel.setGenerationDpi(96);
            topPanel.registerTranslationHandler(translationHandler);
            topPanel.setScaleForResolution(true);
            LayoutAbsolute topPanelLayout = new LayoutAbsolute();
            topPanel.setLayout(topPanelLayout);

            logoImage = new GuiImage();
            logoImage.setName("imageLogo");
            logoImage.setGenerationDpi(96);
            logoImage.registerTranslationHandler(translationHandler);
            logoImage.setScaleForResolution(true);
            logoImage.setMinimumWidth(10);
            // Placeholder bounds; updateLogo replaces them with the loaded logo's size.
            ConstraintsAbsolute logoImageConstraints = new ConstraintsAbsolute(-1, -1, -1, -1, -1, -1, -1, false, false);
            logoImage.setConstraints(logoImageConstraints);
            topPanel.addChild(logoImage);

            textLabel = new GuiLabel();
            textLabel.setName("labelText");
            textLabel.setGenerationDpi(96);
            textLabel.registerTranslationHandler(translationHandler);
            textLabel.setScaleForResolution(true);
            textLabel.setFontStyle(DWFontStyle.BOLD);
            // Initial bounds only; layoutHeader sets the label's position and size whenever the
            // picture is shown.
            ConstraintsAbsolute labelTextConstraints = new ConstraintsAbsolute(5, 10, 40, 30, -1, -1, -1, false, false);
            textLabel.setConstraints(labelTextConstraints);
            topPanel.addChild(textLabel);

            picImage = new GuiImage();
            picImage.setName("imagePic");
            picImage.setGenerationDpi(96);
            picImage.registerTranslationHandler(translationHandler);
            picImage.setScaleForResolution(true);
            picImage.setImageMode(GuiImage.Mode.SCALED);
            // Placeholder bounds; layoutHeader computes the real position and scaled size.
            ConstraintsAbsolute picImageConstraints = new ConstraintsAbsolute(-1, -1, -1, -1, -1, -1, -1, false, false);
            picImage.setConstraints(picImageConstraints);
            topPanel.addChild(picImage);
            ConstraintsGridBag topPanelConstraints = new ConstraintsGridBag(0, 1, 1, 1, 100.0, 0.0, "n", "h", 0, 0, 0, 0);
            topPanel.setConstraints(topPanelConstraints);
            mainPanel.addChild(topPanel);

            centerPanel = new GuiPanel();
            centerPanel.setName("panelCenter");
            centerPanel.setGenerationDpi(96);
            centerPanel.registerTranslationHandler(translationHandler);
            centerPanel.setScaleForResolution(true);
            centerPanel.setMinimumWidth(10);
            centerPanel.setMinimumHeight(10);
            LayoutBorder centerPanelLayout = new LayoutBorder();
            centerPanel.setLayout(centerPanelLayout);

            buttonPanel = new GuiPanel();
            buttonPanel.setName("panelButton");
            buttonPanel.setGenerationDpi(96);
            buttonPanel.registerTranslationHandler(translationHandler);
            buttonPanel.setScaleForResolution(true);
            buttonPanel.setMinimumWidth(86);
            buttonPanel.setMinimumHeight(10);
            LayoutGridBag buttonPanelLayout = new LayoutGridBag();
            buttonPanel.setLayout(buttonPanelLayout);

            catalogButton = new GuiButton();
            catalogButton.setName("buttonCatalogEntry");
            catalogButton.setGenerationDpi(96);
            catalogButton.registerTranslationHandler(translationHandler);
            catalogButton.setScaleForResolution(true);
            catalogButton.setMinimumWidth(100);
            catalogButton.setMinimumHeight(10);
            // Starts disabled; updateAccessState enables it once the current page's selected node
            // has a match.
            catalogButton.setEnabled(false);
            catalogButton.setMnemonicEnabled(true);
            catalogButton.setText("!!Gehe zu");
            catalogButton.addEventListener(new EventListener("actionPerformedEvent") {
                @Override
                public void fire(Event aEvent) {
                    onGoToEntry(aEvent);
                }
            });
            // The top and bottom insets of 30 and 4 feed into the close button's inset when this
            // button is hidden.
            ConstraintsGridBag catalogButtonConstraints = new ConstraintsGridBag(0, 0, 1, 1, 0.0, 0.0, "n", "n", 30, 8, 4, 0);
            catalogButton.setConstraints(catalogButtonConstraints);
            buttonPanel.addChild(catalogButton);

            cancelButton = new GuiButton();
            cancelButton.setName("buttonCancel");
            cancelButton.setGenerationDpi(96);
            cancelButton.registerTranslationHandler(translationHandler);
            cancelButton.setScaleForResolution(true);
            cancelButton.setMinimumWidth(100);
            cancelButton.setMinimumHeight(10);
            cancelButton.setMnemonicEnabled(true);
            cancelButton.setText("!!Schließen");
            // Pressing close ends the window with CANCEL, which onClosed passes to every page.
            cancelButton.setModalResult(ModalResult.CANCEL);
            ConstraintsGridBag cancelButtonConstraints = new ConstraintsGridBag(0, 1, 1, 1, 0.0, 0.0, "n", "n", 0, 8, 4, 0);
            cancelButton.setConstraints(cancelButtonConstraints);
            buttonPanel.addChild(cancelButton);

            helpButton = new GuiButton();
            helpButton.setName("buttonHelp");
            helpButton.setGenerationDpi(96);
            helpButton.registerTranslationHandler(translationHandler);
            helpButton.setScaleForResolution(true);
            helpButton.setMinimumWidth(100);
            helpButton.setMinimumHeight(10);
            helpButton.setMnemonicEnabled(true);
            helpButton.setText("!!Hilfe");
            helpButton.addEventListener(new EventListener("actionPerformedEvent") {
                @Override
                public void fire(Event aEvent) {
                    onHelp(aEvent);
                }
            });
            ConstraintsGridBag helpButtonConstraints = new ConstraintsGridBag(0, 2, 1, 1, 0.0, 0.0, "n", "n", 0, 8, 0, 0);
            helpButton.setConstraints(helpButtonConstraints);
            buttonPanel.addChild(helpButton);

            bottomButtonPanel = new GuiPanel();
            bottomButtonPanel.setName("panelButtonBottom");
            bottomButtonPanel.setGenerationDpi(96);
            bottomButtonPanel.registerTranslationHandler(translationHandler);
            bottomButtonPanel.setScaleForResolution(true);
            bottomButtonPanel.setMinimumWidth(10);
            bottomButtonPanel.setMinimumHeight(50);
            LayoutGridBag bottomButtonPanelLayout = new LayoutGridBag();
            bottomButtonPanel.setLayout(bottomButtonPanelLayout);

            progressBar = new GuiProgressBar();
            progressBar.setName("progressbar");
            progressBar.setGenerationDpi(96);
            progressBar.registerTranslationHandler(translationHandler);
            progressBar.setScaleForResolution(true);
            progressBar.setMinimumWidth(10);
            progressBar.setMinimumHeight(10);
            progressBar.setMaximumHeight(50);
            progressBar.setVisible(false);
            progressBar.setIndeterminate(true);
            ConstraintsGridBag progressBarConstraints = new ConstraintsGridBag(0, 0, 1, 1, 0.0, 100.0, "s", "h", 0, 0, 0, 0);
            progressBar.setConstraints(progressBarConstraints);
            bottomButtonPanel.addChild(progressBar);

            exitButton = new GuiButton();
            exitButton.setName("buttonExit");
            exitButton.setGenerationDpi(96);
            exitButton.registerTranslationHandler(translationHandler);
            exitButton.setScaleForResolution(true);
            exitButton.setMinimumWidth(100);
            exitButton.setMinimumHeight(10);
            exitButton.setMnemonicEnabled(true);
            exitButton.setText("!!Beenden");
            // Pressing exit ends the window with ABORT, which onClosed passes to every page.
            exitButton.setModalResult(ModalResult.ABORT);
            ConstraintsGridBag exitButtonConstraints = new ConstraintsGridBag(0, 1, 1, 1, 0.0, 0.0, "s", "n", 4, 0, 0, 0);
            exitButton.setConstraints(exitButtonConstraints);
            bottomButtonPanel.addChild(exitButton);
            ConstraintsGridBag bottomButtonPanelConstraints = new ConstraintsGridBag(0, 3, 1, 1, 0.0, 100.0, "s", "h", 0, 8, 8, 0);
            bottomButtonPanel.setConstraints(bottomButtonPanelConstraints);
            buttonPanel.addChild(bottomButtonPanel);
            ConstraintsBorder buttonPanelConstraints = new ConstraintsBorder();
            buttonPanelConstraints.setPosition("east");
            buttonPanel.setConstraints(buttonPanelConstraints);
            centerPanel.addChild(buttonPanel);

            pagePanel = new GuiPanel();
            pagePanel.setName("panelPage");
            pagePanel.setGenerationDpi(96);
            pagePanel.registerTranslationHandler(translationHandler);
            pagePanel.setScaleForResolution(true);
            pagePanel.setMinimumWidth(10);
            pagePanel.setMinimumHeight(10);
            LayoutGridBag pagePanelLayout = new LayoutGridBag();
            pagePanel.setLayout(pagePanelLayout);

            tabbedPane = new GuiTabbedPane();
            tabbedPane.setName("tabbedpane");
            tabbedPane.setGenerationDpi(96);
            tabbedPane.registerTranslationHandler(translationHandler);
            tabbedPane.setScaleForResolution(true);
            tabbedPane.setMinimumWidth(10);
            tabbedPane.setMinimumHeight(10);
            // Every tab switch runs onTabChanged, which sets page activity, the header picture and
            // the button state.
            tabbedPane.addEventListener(new EventListener("tabbedPaneTabChangedEvent") {
                @Override
                public void fire(Event aEvent) {
                    onTabChanged(aEvent);
                }
            });

            // The titles set here are defaults; buildPages replaces each added tab's title with
            // the configured one.
            tabProducts = new GuiTabbedPaneEntry();
            tabProducts.setName("tpEntryProducts");
            tabProducts.setGenerationDpi(96);
            tabProducts.registerTranslationHandler(translationHandler);
            tabProducts.setScaleForResolution(true);
            tabProducts.setMinimumWidth(10);
            tabProducts.setMinimumHeight(10);
            tabProducts.setTitle("!!Produkthierarchie");

            tabProductsContent = new GuiPanel();
            tabProductsContent.setName("tpEntryProducts_content");
            tabProductsContent.setGenerationDpi(96);
            tabProductsContent.registerTranslationHandler(translationHandler);
            tabProductsContent.setScaleForResolution(true);
            LayoutBorder tabProductsContentLayout = new LayoutBorder();
            tabProductsContent.setLayout(tabProductsContentLayout);
            tabProducts.addChild(tabProductsContent);
            tabbedPane.addChild(tabProducts);

            tabSerial = new GuiTabbedPaneEntry();
            tabSerial.setName("tpEntrySerial");
            tabSerial.setGenerationDpi(96);
            tabSerial.registerTranslationHandler(translationHandler);
            tabSerial.setScaleForResolution(true);
            tabSerial.setMinimumWidth(10);
            tabSerial.setMinimumHeight(10);
            tabSerial.setTitle("!!Seriennummer");

            tabSerialContent = new GuiPanel();
            tabSerialContent.setName("tpEntrySerial_content");
            tabSerialContent.setGenerationDpi(96);
            tabSerialContent.registerTranslationHandler(translationHandler);
            tabSerialContent.setScaleForResolution(true);
            LayoutBorder tabSerialContentLayout = new LayoutBorder();
            tabSerialContent.setLayout(tabSerialContentLayout);
            tabSerial.addChild(tabSerialContent);
            tabbedPane.addChild(tabSerial);

            tabOem = new GuiTabbedPaneEntry();
            tabOem.setName("tpEntryOEM");
            tabOem.setGenerationDpi(96);
            tabOem.registerTranslationHandler(translationHandler);
            tabOem.setScaleForResolution(true);
            tabOem.setMinimumWidth(10);
            tabOem.setMinimumHeight(10);
            tabOem.setTitle("!!OEM");

            tabOemContent = new GuiPanel();
            tabOemContent.setName("tpEntryOEM_content");
            tabOemContent.setGenerationDpi(96);
            tabOemContent.registerTranslationHandler(translationHandler);
            tabOemContent.setScaleForResolution(true);
            LayoutBorder tabOemContentLayout = new LayoutBorder();
            tabOemContent.setLayout(tabOemContentLayout);
            tabOem.addChild(tabOemContent);
            tabbedPane.addChild(tabOem);

            tabStruct = new GuiTabbedPaneEntry();
            tabStruct.setName("tpEntryStruct");
            tabStruct.setGenerationDpi(96);
            tabStruct.registerTranslationHandler(translationHandler);
            tabStruct.setScaleForResolution(true);
            tabStruct.setMinimumWidth(10);
            tabStruct.setMinimumHeight(10);
            tabStruct.setTitle("!!Struktur");

            tabStructContent = new GuiPanel();
            tabStructContent.setName("tpEntryStruct_content");
            tabStructContent.setGenerationDpi(96);
            tabStructContent.registerTranslationHandler(translationHandler);
            tabStructContent.setScaleForResolution(true);
            LayoutBorder tabStructContentLayout = new LayoutBorder();
            tabStructContent.setLayout(tabStructContentLayout);
            tabStruct.addChild(tabStructContent);
            tabbedPane.addChild(tabStruct);

            tabApplication = new GuiTabbedPaneEntry();
            tabApplication.setName("tpEntryApplication");
            tabApplication.setGenerationDpi(96);
            tabApplication.registerTranslationHandler(translationHandler);
            tabApplication.setScaleForResolution(true);
            tabApplication.setMinimumWidth(10);
            tabApplication.setMinimumHeight(10);
            tabApplication.setTitle("!!Anwendung");

            tabApplicationContent = new GuiPanel();
            tabApplicationContent.setName("tpEntryApplication_content");
            tabApplicationContent.setGenerationDpi(96);
            tabApplicationContent.registerTranslationHandler(translationHandler);
            tabApplicationContent.setScaleForResolution(true);
            LayoutBorder tabApplicationContentLayout = new LayoutBorder();
            tabApplicationContent.setLayout(tabApplicationContentLayout);
            tabApplication.addChild(tabApplicationContent);
            tabbedPane.addChild(tabApplication);

            tabPartSearch = new GuiTabbedPaneEntry();
            tabPartSearch.setName("tpEntryPartSearch");
            tabPartSearch.setGenerationDpi(96);
            tabPartSearch.registerTranslationHandler(translationHandler);
            tabPartSearch.setScaleForResolution(true);
            tabPartSearch.setMinimumWidth(10);
            tabPartSearch.setMinimumHeight(10);
            tabPartSearch.setTitle("!!Teilesuche");

            tabPartSearchContent = new GuiPanel();
            tabPartSearchContent.setName("tpEntryPartSearch_content");
            tabPartSearchContent.setGenerationDpi(96);
            tabPartSearchContent.registerTranslationHandler(translationHandler);
            tabPartSearchContent.setScaleForResolution(true);
            LayoutBorder tabPartSearchContentLayout = new LayoutBorder();
            tabPartSearchContent.setLayout(tabPartSearchContentLayout);
            tabPartSearch.addChild(tabPartSearchContent);
            tabbedPane.addChild(tabPartSearch);

            tabForeignNo = new GuiTabbedPaneEntry();
            tabForeignNo.setName("tpEntryForeignNo");
            tabForeignNo.setGenerationDpi(96);
            tabForeignNo.registerTranslationHandler(translationHandler);
            tabForeignNo.setScaleForResolution(true);
            tabForeignNo.setMinimumWidth(10);
            tabForeignNo.setMinimumHeight(10);
            tabForeignNo.setTitle("!!Fremdteilenummer");

            tabForeignNoContent = new GuiPanel();
            tabForeignNoContent.setName("tpEntryForeignNo_content");
            tabForeignNoContent.setGenerationDpi(96);
            tabForeignNoContent.registerTranslationHandler(translationHandler);
            tabForeignNoContent.setScaleForResolution(true);
            LayoutBorder tabForeignNoContentLayout = new LayoutBorder();
            tabForeignNoContent.setLayout(tabForeignNoContentLayout);
            tabForeignNo.addChild(tabForeignNoContent);
            tabbedPane.addChild(tabForeignNo);

            tabMatStatus = new GuiTabbedPaneEntry();
            tabMatStatus.setName("tpEntryMatStatus");
            tabMatStatus.setGenerationDpi(96);
            tabMatStatus.registerTranslationHandler(translationHandler);
            tabMatStatus.setScaleForResolution(true);
            tabMatStatus.setMinimumWidth(10);
            tabMatStatus.setMinimumHeight(10);
            tabMatStatus.setTitle("!!Materialstatus");

            tabMatStatusContent = new GuiPanel();
            tabMatStatusContent.setName("tpEntryMatStatus_content");
            tabMatStatusContent.setGenerationDpi(96);
            tabMatStatusContent.registerTranslationHandler(translationHandler);
            tabMatStatusContent.setScaleForResolution(true);
            LayoutBorder tabMatStatusContentLayout = new LayoutBorder();
            tabMatStatusContent.setLayout(tabMatStatusContentLayout);
            tabMatStatus.addChild(tabMatStatusContent);
            tabbedPane.addChild(tabMatStatus);

            tabDirectModuleJump = new GuiTabbedPaneEntry();
            tabDirectModuleJump.setName("tpEntryDirectModuleJump");
            tabDirectModuleJump.setGenerationDpi(96);
            tabDirectModuleJump.registerTranslationHandler(translationHandler);
            tabDirectModuleJump.setScaleForResolution(true);
            tabDirectModuleJump.setMinimumWidth(10);
            tabDirectModuleJump.setMinimumHeight(10);
            tabDirectModuleJump.setTitle("!!Direkter Baugruppensprung");

            tabDirectModuleJumpContent = new GuiPanel();
            tabDirectModuleJumpContent.setName("tpEntryDirectModuleJump_content");
            tabDirectModuleJumpContent.setGenerationDpi(96);
            tabDirectModuleJumpContent.registerTranslationHandler(translationHandler);
            tabDirectModuleJumpContent.setScaleForResolution(true);
            LayoutBorder tabDirectModuleJumpContentLayout = new LayoutBorder();
            tabDirectModuleJumpContent.setLayout(tabDirectModuleJumpContentLayout);
            tabDirectModuleJump.addChild(tabDirectModuleJumpContent);
            tabbedPane.addChild(tabDirectModuleJump);
            // flattenSinglePage hands these constraints to a lone page's content, so it fills the
            // same cell.
            ConstraintsGridBag tabbedPaneConstraints = new ConstraintsGridBag(0, 0, 1, 1, 100.0, 100.0, "c", "b", 0, 0, 0, 0);
            tabbedPane.setConstraints(tabbedPaneConstraints);
            pagePanel.addChild(tabbedPane);
            ConstraintsBorder pagePanelConstraints = new ConstraintsBorder();
            pagePanel.setConstraints(pagePanelConstraints);
            centerPanel.addChild(pagePanel);
            ConstraintsGridBag centerPanelConstraints = new ConstraintsGridBag(0, 2, 1, 1, 100.0, 100.0, "c", "b", 0, 0, 0, 0);
            centerPanel.setConstraints(centerPanelConstraints);
            mainPanel.addChild(centerPanel);
            ConstraintsBorder mainPanelConstraints = new ConstraintsBorder();
            mainPanel.setConstraints(mainPanelConstraints);
            // The main panel is the window's only child; setContent can move it into another
            // container.
            addChild(mainPanel);
        }
    }
}
