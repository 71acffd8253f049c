/*
 * Builds a tile navigation. It loads the configured pages, filters them by hidden lists and page
 * rights, and keeps one lazily created ExtNavTile per page. The selected page's tile is shown in a
 * TilePanel, with the other pages offered as action items. Every selection goes through
 * selectPage, which swaps the view, recomputes whether the action list and the scroll container
 * are used, and fires an ActionItemManager state change; this component listens for those changes
 * and republishes its action items. In tiles-only view a null current page stands for the overview
 * of all pages. The selection is saved and restored through PageItem values matched by page alias.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.tiles;

import de.cyvelix.apps.etk.base.config.search.SearchPageConfig;
import de.cyvelix.apps.etk.base.extnav.ExtNavState;
import de.cyvelix.apps.etk.base.extnav.component.ExtNavComponent;
import de.cyvelix.apps.etk.base.extnav.component.tile.ActionItemsChangedEvent;
import de.cyvelix.apps.etk.base.extnav.component.tile.ExtNavTile;
import de.cyvelix.apps.etk.base.forms.BaseForm;
import de.cyvelix.apps.etk.base.forms.FormContext;
import de.cyvelix.apps.etk.base.forms.events.SearchRequestListener;
import de.cyvelix.apps.etk.base.project.structure.EtkStructureHelper;
import de.cyvelix.apps.etk.base.rights.PageRights;
import de.cyvelix.apps.etk.base.search.model.SearchRequest;
import de.cyvelix.apps.etk.plugins.PluginStartParameters;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.ExtNavPlugin;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.config.ExtNavPageConfig;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.nav.page.filter.PageItem;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.nav.page.view.Page;
import de.cyvelix.framework.modules.config.defaultconfig.Configuration;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.db.DBFields;
import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiControl;
import de.cyvelix.framework.modules.gui.controls.viewer.state.StatePersistable;
import de.cyvelix.framework.modules.gui.controls.viewer.state.StateValue;
import de.cyvelix.framework.modules.gui.event.GuiEvent;
import de.cyvelix.framework.modules.gui.event.GuiEventListener;
import de.cyvelix.framework.modules.gui.misc.logger.LogType;
import de.cyvelix.framework.modules.gui.misc.logger.Logger;
import de.cyvelix.framework.modules.gui.misc.messages.GuiMessage;
import de.cyvelix.framework.modules.gui.responsive.base.ActionContext;
import de.cyvelix.framework.modules.gui.responsive.base.ActionImages;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItem;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItemHandler;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItemManager;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.StateChange;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.StateChangeListener;
import de.cyvelix.framework.modules.gui.session.Session;
import de.cyvelix.framework.utils.EtkMultiSprache;
import de.cyvelix.util.StrUtils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ExtNavTiles extends ExtNavComponent implements StatePersistable, StateChangeListener {

    /**
     * Created once and reused across reloads; only its view and actions are replaced.
     */
    private TilePanel tilePanel;
    /**
     * Pages left after filtering, in configuration order; index 0 is the default page unless
     * tiles-only view is on.
     */
    private List<Page> pages = new ArrayList<>();
    /**
     * Null means nothing is selected or, in tiles-only view, that the overview of all pages is
     * shown.
     */
    private Page currentPage;
    /**
     * Filled lazily by getOrCreateTile; reloadTiles closes these tiles and empties the map.
     */
    private Map<Page, ExtNavTile> tilesByPage = new HashMap<>();
    /**
     * Titles resolved during loadPages and applied only when a tile is created.
     */
    private Map<Page, String> titlesByPage = new HashMap<>();
    /**
     * One entry per page listed in the action list; rebuilt on each reload.
     */
    private List<ActionItem> actionItems = new ArrayList<>();
    private boolean tilesOnlyView = false; //true = Always show the tiles view
    /**
     * Handed to each page when its tile is created.
     */
    private Configuration configuration;

    public ExtNavTiles(BaseForm parentForm, FormContext formContext, Configuration configuration) {
        super(parentForm, formContext);
        this.configuration = configuration;

        tilePanel = new TilePanel();
        registerEventListeners();

        // Pages and tiles must exist before the start page lookup and the search listener, since
        // both find tiles only among those already in tilesByPage.
        reloadTiles();
        // Registered after the first load; release removes it again.
        ActionItemManager.getInstance().addStateChangeListener(this);

        // May switch to another page and run that page's start search.
        selectStartPage();

        // A search for a page code selects that page, if it has a tile, and passes it the
        // languages and sources; unknown codes are ignored.
        addSearchRequestListener(new SearchRequestListener() {
            public void onSearchRequest(String pageCode, List<String> languages, List<String> sources) {
                ExtNavTile tile = findTileByAlias(pageCode);
                if (tile != null) {
                    tile.search(SearchRequest.create(languages, sources));
                }
            }
        });
    }

    /**
     * Without a start alias, or when no tile has that alias, the default selection made during
     * reloadTiles stays.
     */
    private void selectStartPage() {
        String startPage = getStartAlias();
        if (!StrUtils.isEmpty(new String[]{ startPage })) {
            ExtNavTile startTile = findTileByAlias(startPage);
            if (startTile != null) {
                startTile.runStartSearch();
            }
        }
    }

    /**
     * Linear scan over created tiles in HashMap order; the first alias match wins. As a side
     * effect it selects the matching page when it is not already current, so callers get the tile
     * already shown.
     */
    private ExtNavTile findTileByAlias(String alias) {
        for (Iterator<Map.Entry<Page, ExtNavTile>> iterator = tilesByPage.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<Page, ExtNavTile> entry = iterator.next();
            ExtNavTile tile = entry.getValue();
            Page page = entry.getKey();
            if (page.getAlias().equals(alias)) {
                if (currentPage != page) {
                    selectPage(page);
                }
                return tile;
            }
        }
        return null;
    }

    /**
     * The plugin start search takes precedence. If it is empty, the session parameter
     * "startExtNavSearch" is used, defaulting to empty. The result is null when there is no
     * session.
     */
    private String getStartAlias() {
        String startSearch = null;
        Session session = Session.getCurrent();
        if (session != null) {
            startSearch = PluginStartParameters.getStartSearch();
            if (StrUtils.isEmpty(new String[]{ startSearch })) {
                startSearch = session.getStartParameters().getValue("startExtNavSearch", "");
            }
        }
        return startSearch;
    }

    /**
     * Keeps the inherited open flag in step with the panel's open and close events.
     */
    private void registerEventListeners() {
        tilePanel.addEventListener(new GuiEventListener("openEvent") {
            public void onEvent(GuiEvent globalEvent) {
                ExtNavTiles.this.open = true;
            }
        });

        tilePanel.addEventListener(new GuiEventListener("closedEvent") {
            public void onEvent(GuiEvent globalEvent) {
                ExtNavTiles.this.open = false;
            }
        });
    }

    /**
     * currentPage is not reset here, so selectDefaultPage runs in this method only on the first
     * load; refreshOnEvent selects the default page itself afterwards.
     */
    private void reloadTiles() {
        Logger.log(ExtNavPlugin.debugLogger, LogType.DEBUG, "Start creating tiles...");

        // Cleanup
        tilePanel.clearView();
        for (ExtNavTile tile : tilesByPage.values()) {
            tile.close();
        }
        tilesByPage.clear();
        pages.clear();
        titlesByPage.clear();
        actionItems.clear();

        // Reload pages
        loadPages();
        // Tiles-only view needs at least two pages and a first page that allows it; with one page
        // it stays off even if that page allows it.
        tilesOnlyView = pages.size() > 1 && pages.get(0).isAllowedTilesOnlyView();
        tilePanel.setTilesOnlyView(tilesOnlyView);
        // Must follow the tilesOnlyView update, because that flag decides whether the first page
        // is listed; building the list also creates the tiles of the listed pages.
        actionItems = buildActionItems();

        if (currentPage == null && !pages.isEmpty()) {
            selectDefaultPage();
        }

        Logger.log(ExtNavPlugin.debugLogger, LogType.DEBUG, "Finish creating tiles");
    }

    /**
     * Reads the page list from the configured path and falls back to the default settings when
     * that path holds no item.
     */
    private void loadPages() {
        ExtNavPageConfig config = new ExtNavPageConfig();
        config.loadSettings(getProject(), "Plugin/SerialStart/General/Pages");
        if (config.getItemCount() == 0) {
            // No pages configured: load the default settings
            config.loadSettings(getProject());
        }
        // Runs before the deny list is read, so pages hidden by session parameters are already
        // included in it.
        hideConfiguredPages();
        List<String> denies = getProject().getHiddenExtNavPages();
        for (int i = 0; i < config.getItemCount(); i++) {
            SearchPageConfig configItem = config.getItem(i);
            if (!denies.contains(configItem.getAlias())) {
                // A page is kept only if it is not hidden, passes the page rights, resolves
                // through Page.findByAlias and is allowed. Its title uses the viewer language with
                // the project's fallbacks.
                if (PageRights.getInstance().isAllowed(configItem)) {
                    Page page = Page.findByAlias(configItem.getAlias());
                    if ((page != null) && page.isAllowed()) {
                        pages.add(page);
                        titlesByPage.put(page, configItem.getTitle().getTextByNearestLanguage(getProject().getViewerLanguage(), getProject().getFallbackLanguages()));
                    }
                }
            }
        }
    }

    private void selectDefaultPage() {
        // In tiles-only view the null selection shows the full action list; without any page
        // nothing is selected.
        selectPage((tilesOnlyView || pages.isEmpty()) ? null : pages.get(0));
    }

    /**
     * The session parameter "hideExtNavPage" holds pipe-separated aliases, for example "A|B" hides
     * pages A and B. Without a session nothing is hidden.
     */
    private void hideConfiguredPages() {
        Session session = Session.getCurrent();
        if (session == null) {
            return;
        }
        String hiddenPages = session.getStartParameters().getValue("hideExtNavPage", "");
        List<String> pagesToHide = StrUtils.split(hiddenPages, "|", false);
        for (String alias : pagesToHide) {
            getProject().hideExtNavPage(alias);
        }
    }

    /**
     * Returns the state of the current tile, or null if no tile is selected.
     */
    @Override
    public ExtNavState getState() {
        if (getCurrentTile() != null) {
            return getCurrentTile().getState();
        }
        return null;
    }

    /**
     * Null when no page is selected or its tile has not been created yet.
     */
    private ExtNavTile getCurrentTile() {
        return tilesByPage.get(currentPage);
    }

    /**
     * currentPage is set first because updateNavigationState reads it. The tile is created on
     * demand and activated before its GUI is shown. The final event lets the action items
     * re-evaluate isSelected.
     */
    private void selectPage(Page page) {
        currentPage = page;
        tilePanel.clearView();
        if (page != null) {
            ExtNavTile tile = getOrCreateTile(page);
            tile.activate();
            tilePanel.setView(tile.getGui());
        }
        updateNavigationState();
        ActionItemManager.fireStateChanged();
    }

    /**
     * The action list follows shouldShowActions. The scroll container is used when the list is
     * shown or the current tile is navigable.
     */
    private void updateNavigationState() {
        setNavigationItems(shouldShowActions());
        tilePanel.updateContainer(shouldShowActions() || isCurrentTileNavigable());
    }

    /**
     * Creates the current page's tile if it is missing.
     */
    private boolean isCurrentTileNavigable() {
        return currentPage != null ? getOrCreateTile(currentPage).isNavigable() : false;
    }

    /**
     * Passing null removes the action list from the panel.
     */
    private void setNavigationItems(boolean showItems) {
        if (showItems) {
            tilePanel.setActions(actionItems);
        } else {
            tilePanel.setActions(null);
        }
    }

    /**
     * Given to every tile. pages.get(0) is evaluated when the action runs, so it uses the page
     * list of that moment.
     */
    private Runnable createSelectDefaultAction() {
        return () -> selectPage(tilesOnlyView ? null : pages.get(0));
    }

    /**
     * The default flag is fixed at creation from isDefaultPage, so tilesOnlyView must already be
     * set. The title is null for a page not loaded by loadPages.
     */
    private ExtNavTile getOrCreateTile(Page page) {
        ExtNavTile tile = tilesByPage.get(page);
        if (tile == null) {
            tile = page.createPage(this, configuration);
            tile.setTitle(titlesByPage.get(page));
            tile.setDefaultPage(isDefaultPage(page));
            tile.setSelectDefaultAction(createSelectDefaultAction());
            tilesByPage.put(page, tile);
        }
        return tile;
    }

    /**
     * Example: with pages [A, B, C] the list is B, C; in tiles-only view it is A, B, C.
     */
    private List<ActionItem> buildActionItems() {
        List<ActionItem> list = new ArrayList<>();
        for (int i = tilesOnlyView ? 0 : 1; i < pages.size(); i++) { // The first page is skipped unless in tiles-only view
            Page page = pages.get(i);
            list.add(createActionItem(page));
        }
        return list;
    }

    /**
     * Creates the page's tile immediately to get its icon. The item id is the page alias, and the
     * displayed text is read from the tile each time. An item counts as selected when its alias
     * equals the current page's alias.
     */
    private ActionItem createActionItem(Page page) {
        ExtNavTile tile = getOrCreateTile(page);
        ActionImages images = new ActionImages(tile.getIcon());
        ActionItemHandler action = new ActionItemHandler() {
            @Override
            public void execute(ActionContext actionContext, GuiEvent event) {
                selectPage(page);
            }

            @Override
            public String getText() {
                return tile.getDisplayName();
            }

            @Override
            public ActionImages getImages() {
                return images;
            }

            public boolean isSelected() {
                if (currentPage != null) {
                    return page.getAlias().equals(currentPage.getAlias());
                }
                return false;
            }
        };
        return new ActionItem(page.getAlias(), action);
    }

    /**
     * True only for the first loaded page outside tiles-only view; false when no page is loaded.
     */
    private boolean isDefaultPage(Page page) {
        return !pages.isEmpty() && !tilesOnlyView && page.equals(pages.get(0));
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void setActive(boolean add) {
    }

    /**
     * Nothing happens unless the settings require a reload. After a reload, node data is pushed to
     * the tiles and the default page is selected, replacing any earlier selection.
     */
    public void refreshOnEvent(FormContext sender, boolean async) {
        boolean reload = getSettings().isReloadRequired();
        if (reload) {
            reloadTiles();
            if (!tilesOnlyView && pages.size() == 1) {
                // Make sure the tile of the only page exists before the tiles are updated
                getOrCreateTile(pages.get(0));
            }
            updateNodes();
            selectDefaultPage();
        }
    }

    /**
     * Node info is looked up once for the current node and passed to every created tile; tiles not
     * yet created get no update.
     */
    @Override
    public void updateNodes() {
        EtkStructureHelper.NodeInfo info = EtkStructureHelper.getNodeInfo(getProject(), getCurrentNodeId());

        for (ExtNavTile tile : tilesByPage.values()) {
            tile.updateNode(info.node, info.path);
        }
    }

    /**
     * The component no longer listens to the action items, and its tiles are closed.
     */
    @Override
    public void release() {
        ActionItemManager.getInstance().removeStateChangeListener(this);
        for (ExtNavTile tile : tilesByPage.values()) {
            tile.close();
        }
    }

    /**
     * A null parent detaches the panel from wherever it is.
     */
    @Override
    public void setParentControl(GuiControl guiControl) {
        if (guiControl != null) {
            guiControl.addChild(tilePanel);
        } else {
            tilePanel.removeFromParent();
        }
    }

    /**
     * Only pages loaded now are searched; null when the page is not loaded.
     */
    private Page findPageByAlias(String alias) {
        for (Page page : pages) {
            if (page.getAlias().equals(alias)) {
                return page;
            }
        }
        return null;
    }

    /**
     * Three outcomes are possible. The tiles-only overview is saved as a valid item for the
     * "MainPage" page. A selected tile is saved with its page, and the tile then writes its own
     * state into the same PageItem. Otherwise the value is marked invalid.
     */
    @Override
    public void writeValue(StateValue valueToWrite) {
        ExtNavTile tile = getCurrentTile();
        PageItem pageItem = new PageItem();
        if ((currentPage == null) && tilesOnlyView) {
            pageItem.setPage(Page.findByAlias("MainPage"));
            pageItem.setValid(true);
            valueToWrite.assign(pageItem);
        } else {
            if (tile != null) {
                pageItem.setPage(currentPage);
                pageItem.setValid(true);
                valueToWrite.assign(pageItem);
                tile.writeValue(pageItem);
            } else {
                valueToWrite.setValid(false);
            }
        }
    }

    @Override
    public void readValue(StateValue valueToRead) {
        // Invalid values are ignored. A valid value is expected to be a PageItem. The tile's own
        // state is restored only after its page has been selected.
        if (valueToRead.isValid()) {
            PageItem pageItem = (PageItem) valueToRead;
            // The stored page is matched by alias among the pages loaded now. For one no longer
            // loaded the page shown stays, or the overview is shown in tiles-only view.
            Page page = findPageByAlias(pageItem.getPage().getAlias());
            if ((page == null) && !tilesOnlyView) {
                return;
            }
            selectPage(page);
            ExtNavTile tile = getCurrentTile();
            if ((tile != null) && (pageItem.getChildValue() != null)) {
                tile.readValue(pageItem.getChildValue());
            }
        }
    }

    public void onMessage(GuiMessage message) {
    }

    @Override
    public DBFields getDisplayFields() {
        // An empty field list is returned when no tile is selected.
        if (getCurrentTile() != null) {
            return getCurrentTile().getDisplayFields();
        }
        return new DBFields();
    }

    @Override
    public EtkMultiSprache getDisplayText(DBDataObjectAttributes attributes) {
        // Null when no tile is selected.
        if (getCurrentTile() != null) {
            return getCurrentTile().getDisplayText(attributes);
        }
        return null;
    }

    @Override
    public AbstractGuiControl getGui() {
        // The panel is attached through setParentControl rather than returned here.
        return null;
    }

    /**
     * The kinds of change are not inspected; the navigation is always recomputed and the current
     * action items are published to the project.
     */
    public void onStateChange(EnumSet<StateChange> stateChanges) {
        updateNavigationState();
        // Notify about the current action items
        getProject().fireEvent(new ActionItemsChangedEvent(actionItems));
    }

    /**
     * Example: with pages [A, B] outside tiles-only view, the list shows on A only if A's tile
     * reports showsActions, and it never shows on B.
     */
    private boolean shouldShowActions() {
        if ((currentPage == null) && tilesOnlyView) {
            return true;
        }
        if (isDefaultPage(currentPage)) {
            ExtNavTile currentTile = getOrCreateTile(currentPage);
            return (currentTile != null) ? currentTile.showsActions() : false;
        }
        return false;
    }

    @Override
    public void refresh() {
        // Refreshes only the current tile, creating it first if needed; with no selection nothing
        // is refreshed.
        if (currentPage != null) {
            ExtNavTile currentTile = getOrCreateTile(currentPage);
            if (currentTile != null) {
                currentTile.refresh();
            }
        }
    }

}
