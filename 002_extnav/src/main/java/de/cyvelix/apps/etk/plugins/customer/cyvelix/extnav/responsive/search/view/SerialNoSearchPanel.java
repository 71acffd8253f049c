/*
 * Runs a serial-number search and shows its results in a card with a status header, a progress bar
 * and either a placeholder or a results table. startSearch rebuilds every component through reset
 * and init, builds the search pattern from the options and starts a session thread that reads
 * matching rows from the serial-number table. Each row is passed into the session with
 * Session.runInSession, where it is filtered, checked for duplicates, stored in searchResults and
 * added to the table. Once the accepted count reaches the navigation's search limit, the thread
 * waits until the load-more action clears the expanded flag. A display-variant change rebuilds the
 * components and adds the stored rows again.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.search.view;

import de.cyvelix.apps.etk.base.config.partlist.DisplayField;
import de.cyvelix.apps.etk.base.config.partlist.FieldList;
import de.cyvelix.apps.etk.base.db.ResultSetReader;
import de.cyvelix.apps.etk.base.db.query.SearchQuery;
import de.cyvelix.apps.etk.base.extnav.SearchOptions;
import de.cyvelix.apps.etk.base.misc.ActionPanelHelper;
import de.cyvelix.apps.etk.base.project.ProjectContext;
import de.cyvelix.apps.etk.base.search.forms.ResponsiveSearchResultPlaceholder;
import de.cyvelix.apps.etk.base.search.model.SearchResultTexts;
import de.cyvelix.apps.etk.base.search.model.WildCardSettings;
import de.cyvelix.apps.etk.plugins.PluginTableHelper;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.partsearch.ResultRow;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.partsearch.ResultRowFactory;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.partsearch.SearchResults;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.serialnosearch.navigation.SerialNoNavigation;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.gui.app.DWDisplayVariant;
import de.cyvelix.framework.modules.gui.app.DisplaySettings;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.framework.modules.gui.controls.GuiProgressBar;
import de.cyvelix.framework.modules.gui.controls.misc.DWFontStyle;
import de.cyvelix.framework.modules.gui.controls.selection.SelectionHandler;
import de.cyvelix.framework.modules.gui.controls.selection.SelectionProvider;
import de.cyvelix.framework.modules.gui.design.DesignImages;
import de.cyvelix.framework.modules.gui.event.GuiEvent;
import de.cyvelix.framework.modules.gui.misc.Alignment;
import de.cyvelix.framework.modules.gui.misc.DisplayValue;
import de.cyvelix.framework.modules.gui.layout.GuiBorderLayout;
import de.cyvelix.framework.modules.gui.layout.GuiGridBagLayout;
import de.cyvelix.framework.modules.gui.misc.style.PanelStyles;
import de.cyvelix.framework.modules.gui.misc.thread.SessionTask;
import de.cyvelix.framework.modules.gui.misc.thread.SessionThread;
import de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler;
import de.cyvelix.framework.modules.gui.responsive.base.ResponsiveComponent;
import de.cyvelix.framework.modules.gui.responsive.base.ResponsiveImage;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionCallback;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItem;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.StateChange;
import de.cyvelix.framework.modules.gui.responsive.base.misc.DisplayVariantListener;
import de.cyvelix.framework.modules.gui.responsive.base.theme.ThemeManager;
import de.cyvelix.framework.modules.gui.responsive.base.theme.ThemeStyle;
import de.cyvelix.framework.modules.gui.responsive.components.actionbar.ActionBarButton;
import de.cyvelix.framework.modules.gui.responsive.components.card.RCard;
import de.cyvelix.framework.modules.gui.responsive.components.table.model.ActionButtonBuilder;
import de.cyvelix.framework.modules.gui.responsive.components.table.model.SelectionModel;
import de.cyvelix.framework.modules.gui.responsive.components.table.model.TableHeader;
import de.cyvelix.framework.modules.gui.responsive.components.table.model.TableHelper;
import de.cyvelix.framework.modules.gui.responsive.components.table.model.TableRow;
import de.cyvelix.framework.modules.gui.responsive.components.table.view.ResponsiveTable;
import de.cyvelix.framework.modules.gui.session.Session;
import de.cyvelix.util.AbortedException;
import de.cyvelix.util.sort.Sorter;
import de.cyvelix.util.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

public class SerialNoSearchPanel extends GuiPanel implements DisplayVariantListener {

    /**
     * Thread of the running search, or null when none runs; the thread's finally block compares it
     * by identity to tell whether a newer search has replaced it.
     */
    private SessionThread searchTask;

    private ResponsiveTable resultTable;
    private GuiPanel currentContent;
    private GuiPanel headerPanel;
    private ActionBarButton loadMoreButton;
    private ActionBarButton loadMoreActionBar;
    private GuiLabel statusLabel;
    /**
     * Package-private, unlike the other components; it holds the progress panel in its north area
     * plus the one current content (placeholder or table).
     */
    GuiPanel contentPanel;
    private GuiProgressBar progressBar;
    private GuiPanel progressPlaceholder;

    private ProjectContext project;
    private SerialNoNavigation navigation;
    /**
     * Replaced at the start of every search run and read both from the search thread and from
     * session callbacks; it survives reset, so refresh can add its rows again.
     */
    private SearchResults searchResults;
    private DWDisplayVariant displayVariant;

    private RCard card;
    private Runnable onSearchStateChanged;
    /**
     * Set to true only inside the session callback at the end of a search, and only when no other
     * search task is registered.
     */
    private boolean searchFinished;

    SerialNoSearchPanel(ProjectContext project, SerialNoNavigation navigation, Runnable onSearchStateChanged) {
        this.project = project;
        this.navigation = navigation;
        this.onSearchStateChanged = onSearchStateChanged;
        setStyle(PanelStyles.PLAIN);
        setLayout(new GuiBorderLayout());
        // The variant is read before init because padding, compact mode and the table header all
        // depend on it.
        displayVariant = DisplaySettings.get().getDisplayVariant();
        init();
    }

    /**
     * Builds every component as a new instance; it runs from the constructor and again from reset.
     * createStatusArea and createContent must run before layoutCard, which puts headerPanel and
     * contentPanel into the card, and the table must exist before configureTable.
     */
    private void init() {
        // Side and top margins apply only to variants other than XSMALL, SMALL and MEDIUM; those
        // three get no padding.
        if (!isCompactDisplay() && !displayVariant.equals(DWDisplayVariant.MEDIUM)) {
            setPadding(DisplaySettings.get().getSideMargin(), DisplaySettings.get().getSideMargin(),
                    DisplaySettings.get().getTopMargin(), 0);
        } else {
            setUniformPadding(0);
        }
        createCard();
        createTable();

        createStatusArea();
        createContent();
        layoutCard();

        // Compact variants get no header row, so fillTableHeader runs only for the wider layouts.
        if (isCompactDisplay()) {
            TableHelper.enableCompactMode(resultTable);
        } else {
            fillTableHeader();
        }
        configureTable();
        ThemeManager.get().apply(this);
    }

    private void createCard() {
        card = new RCard();
        addChild(card);
    }

    private void createTable() {
        resultTable = new ResponsiveTable();
        // This load-more action is built with hideInCompact false, so it can show in compact
        // layouts, while the header button created in createStatusArea is hidden there.
        loadMoreActionBar = TableHelper.createActionBar(resultTable, createLoadMoreAction(false));
        // Selection is enabled only in compact display; the selected indices are gathered by
        // scanning the table's selection model.
        SelectionProvider selectionSource = new SelectionProvider() {

            @Override
            public boolean isSelectionEnabled() {
                return isCompactDisplay();
            }

            @Override
            public List<Integer> getSelectedIndices() {
                return getSelectedRowIndices();
            }
        };
        SelectionHandler selection = resultTable.createSelectionHandler(selectionSource);
        resultTable.setSelectionHandler(selection);
        resultTable.initSelection();

    }

    /**
     * Only rows 0 to getVisibleRowCount()-1 are checked; for example, with 3 visible rows of which
     * row 1 is selected, the result is [1].
     */
    private List<Integer> getSelectedRowIndices() {
        List<Integer> list = new ArrayList<>();
        SelectionModel model = resultTable.getSelectionModel();
        for (int row = 0; row < resultTable.getVisibleRowCount(); row++) {
            if (model.isRowSelected(row)) {
                list.add(row);
            }
        }
        return list;
    }

    private void fillTableHeader() {
        TableHeader headerModel = new TableHeader();
        // One header cell is added per visible field, in the order of the displayed-field list.
        for (DisplayField field : navigation.getDisplayedFields().getFields()) {
            if (field.isVisible()) {
                String text = field.getText().getText(TranslationHandler.getLanguage());
                headerModel.addCell(new GuiLabel(text));
            }
        }
        // The extra cell means 3 visible fields give 4 cells, and the action column becomes index
        // 3.
        headerModel.addCell(new GuiLabel()); // fill empty actionbar column
        resultTable.setHeader(headerModel);
        TableHelper.setActionColumn(resultTable, headerModel.getCellCount() - 1);
    }

    private boolean isCompactDisplay() {
        return displayVariant.equals(DWDisplayVariant.XSMALL) || displayVariant.equals(DWDisplayVariant.SMALL);
    }

    private void layoutCard() {
        card.setContent(contentPanel, false, false);
        card.setHeader(headerPanel, RCard.RCardHeaderStyle.DEFAULT);
    }

    private void createStatusArea() {
        headerPanel = new GuiPanel(new GuiGridBagLayout(false));
        statusLabel = new GuiLabel(TranslationHandler.translate("!!Suchergebnis", new String[0]));
        statusLabel.setFontStyle(DWFontStyle.BOLD);
        statusLabel.setThemeStyles(new ThemeStyle[]{ThemeStyle.HEADER_TITLE, ThemeStyle.HEADER_TEXT});
        headerPanel.addChildGridBag(statusLabel, 0, 0, 1, 1, 0.0, 1.0, "w", "v", 0, 0, 0, 0);
        loadMoreButton = new ActionBarButton(createLoadMoreAction(true));
        // Only the button gets a horizontal weight, so it takes the spare width and is anchored
        // "ne", while the label stays at the west.
        headerPanel.addChildGridBag(loadMoreButton, 2, 0, 1, 1, 1.0, 0.0, "ne", "n", 0, 0, 0, 0);
    }

    /**
     * Visibility is evaluated again each time refreshLoadButtons fires a VISIBILITY state change.
     * The action shows only while a search task exists and the accepted count has reached the
     * search limit.
     */
    private ActionItem createLoadMoreAction(boolean hideInCompact) {
        return new ActionItem("Weiter", new ActionCallback() {
            @Override
            public void execute(ResponsiveComponent component, GuiEvent event) {
                loadMore();
            }

            @Override
            public String getText() {
                return TranslationHandler.translate("!!Weitere Suchergebnisse anzeigen", new String[0]);
            }

            @Override
            public boolean isVisible() {
                return canLoadMore() && isSearchRunning() && (!hideInCompact || !isCompactDisplay());
            }
        });
    }

    private void loadMore() {
        // Clearing the expanded flag releases the search thread's wait loop so it reads the next
        // row; the results view is refreshed with the progress bar shown.
        searchResults.setExpanded(false);
        Session.runInSession(() -> refreshResults(true));
        refreshLoadButtons();
    }

    private void createContent() {
        contentPanel = new GuiPanel(new GuiBorderLayout());
        GuiPanel progressPanel = createProgressPanel();
        contentPanel.addChildNorth(progressPanel);
        showPlaceholder(ResponsiveSearchResultPlaceholder.RESULT_STATUS.INITIAL);
    }

    private void showPlaceholder(ResponsiveSearchResultPlaceholder.RESULT_STATUS status) {
        setContent(new ResponsiveSearchResultPlaceholder(status));
    }

    private void showTable() {
        setContent(resultTable);
    }

    /**
     * contentPanel holds just one current content, so the previous one is removed first, but only
     * while it still has a parent.
     */
    private void setContent(GuiPanel content) {
        if (currentContent != null && currentContent.getParentContainer() != null) {
            currentContent.removeFromParent();
        }
        currentContent = content;
        contentPanel.addChild(currentContent);
    }

    private GuiPanel createProgressPanel() {
        GuiPanel panel = new GuiPanel(new GuiBorderLayout());
        progressBar = new GuiProgressBar();
        progressBar.setDisplayMode(5);
        progressBar.setThemeStyles(new ThemeStyle[]{ThemeStyle.PROGRESS});
        progressPlaceholder = new GuiPanel(new GuiBorderLayout());
        // Keeps a minimum height of 4 in the slot while the bar is hidden, because
        // setProgressVisible always shows exactly one of the two.
        progressPlaceholder.setMinimumHeight(4);
        panel.addChildNorth(progressBar);
        panel.addChildSouth(progressPlaceholder);
        return panel;
    }


    private void search(String searchText, SearchOptions searchOptions) {
        // The reset creates a new, empty table and status area, so the results of any earlier
        // search disappear from the view.
        reset();        // reset components and state
        updateSearchState(true);
        resultTable.removeAllRows();
        updateStatusText();
        runSearch(searchText, searchOptions);
        ThemeManager.get().apply(resultTable);
    }

    private void configureTable() {
        Map fieldNameTextMapping = PluginTableHelper.createFieldTextMapping(navigation.getDisplayedFields(), resultTable);
        // When manual sorting is configured, the table's own sorting is switched off and sort() is
        // called explicitly in onSearchFinished and in refreshResults.
        boolean sortDisabled = PluginTableHelper.isManualSorting();
        resultTable.setSortEnabled(!sortDisabled);
        resultTable.setFieldTextMapping(fieldNameTextMapping);
        Sorter sorter = PluginTableHelper.createSorter(this, null);
        resultTable.setSorter(sorter);
    }

    /**
     * When the search stops with rows in the table, the current content (the table) is left in
     * place; only an empty table is replaced by the no-results placeholder.
     */
    private void updateSearchState(boolean searching) {
        setProgressVisible(searching);
        if (searching) {
            showPlaceholder(ResponsiveSearchResultPlaceholder.RESULT_STATUS.SEARCHING);
        } else if (resultTable.getRowCount() == 0) {
            showPlaceholder(ResponsiveSearchResultPlaceholder.RESULT_STATUS.NO_RESULTS);
        }
    }

    private void setProgressVisible(boolean progressVisible) {
        progressBar.setVisible(progressVisible);
        progressPlaceholder.setVisible(!progressVisible);
    }

    private void runSearch(String searchText, SearchOptions searchOptions) {
        WildCardSettings settings = new WildCardSettings();
        settings.load(project.getConfig());
        final String searchPattern;
        // Three cases are handled: a wildcard search applies the configured wildcard settings,
        // with leading and trailing wildcards added when surrounding is requested; a non-exact
        // search appends "*", so "AB12" becomes "AB12*"; an exact search escapes wildcards so they
        // match literally.
        if (searchOptions.isWildcardSearch()) {
            if (searchOptions.isSurroundWithWildcards()) {
                settings.enableLeadingWildcard();
                settings.enableTrailingWildcard();
            }
            searchPattern = settings.applyWildcards(searchText);
        } else if (!searchOptions.isExactMatch()) {
            searchPattern = searchText + "*";
        } else {
            searchPattern = WildCardSettings.escapeWildcards(searchText);
        }

        // The task body runs outside the session, so every UI change inside it is passed to
        // Session.runInSession.
        searchTask = Session.get().startThread(new SessionTask() {
            @Override
            public void run(SessionThread thread) {
                searchFinished = false;
                ResultSetReader resultSet = null;
                try {
                    // Listeners are told once at the start; onSearchFinished tells them again at
                    // the end.
                    if (onSearchStateChanged != null) {
                        onSearchStateChanged.run();
                    }
                    String selectedName = searchOptions.getFieldName();
                    FieldList fields = navigation.getFieldList();
                    searchResults = new SearchResults(navigation.getDisplayedFields(),
                            selectedName,
                            searchPattern,
                            project,
                            navigation.getModNoColumn(),
                            navigation.getModVerColumn(),
                            navigation.isProductHierarchyDirect());
                    SearchQuery query = new SearchQuery(project, navigation.getSerNoTable());
                    query.setCaseSensitive(searchOptions.isCaseSensitive());
                    query.prepare(navigation.getSerNoTable(), selectedName, searchPattern, fields, null);
                    resultSet = new ResultSetReader(query.execute());
                    List<String> fieldNames = new ArrayList<>();
                    // The field names of the select fields decide which columns are read into each
                    // row's attributes.
                    for (DisplayField field : fields.getSelectFields().getFields()) {
                        fieldNames.add(field.getDescriptor().getFieldName());
                    }
                    // The loop stops at the end of the result set or as soon as the thread is
                    // cancelled, for example by onSearchFinished.
                    while (!thread.isCancelled() && resultSet.next()) {
                        DBDataObjectAttributes attributes = resultSet.getAttributes(project, fieldNames);
                        Session.runInSession(() -> addResult(attributes));
                        // Once the limit is reached, the view is refreshed with the progress bar
                        // hidden, which also applies manual sorting.
                        if (isMoreAvailable()) {
                            Session.runInSession(() -> refreshResults(false));
                        }
                        // Polls every 100 ms until loadMore clears the flag or the thread is
                        // cancelled. Because canLoadMore stays true after the limit, each further
                        // accepted row sets the flag again and pauses the search again.
                        while (isMoreAvailable() && !thread.isCancelled()) {
                            ThreadUtils.sleep(100L);
                        }
                    }
                } catch (AbortedException abortedException) {
                    // ignore
                } finally {
                    if (resultSet != null) {
                        resultSet.close();
                    }
                    // Also after an error the search ends, inside the session, and searchFinished
                    // is set only after onSearchFinished. A cancelled search was ended by its
                    // cancel, and a newer one, started only after that cancel, is left running.
                    Session.runInSession(() -> {
                        if (!thread.isCancelled()) {
                            if (searchTask == thread) {
                                searchTask = null;
                            }
                            onSearchFinished();
                        }
                        if (searchTask == null) {
                            searchFinished = true;
                        }
                    });
                }
            }
        });
    }

    /**
     * True while the search is paused at the limit and waiting for loadMore.
     */
    public boolean isMoreAvailable() {
        return searchResults != null && searchResults.isExpanded();
    }

    /**
     * A limit of -1 disables load-more; with a limit of 50 this becomes true once 50 distinct
     * accepted rows have been counted.
     */
    public boolean canLoadMore() {
        return navigation.getSearchLimit() > -1
            && searchResults != null
            && navigation.getSearchLimit() <= searchResults.getCount();
    }

    public void startSearch(String searchText, SearchOptions searchOptions) {
        // While a search runs, this call only cancels and finishes it, and the given text is
        // ignored; a new search starts only on a later call made after searchTask has been
        // cleared.
        if (searchTask != null) {
            onSearchFinished();
        } else {
            search(searchText, searchOptions);
        }
    }

    public boolean isSearchRunning() {
        return searchTask != null;
    }

    public boolean isSearchFinished() {
        return searchTask == null && searchFinished;
    }

    private void onSearchFinished() {
        // Once searchTask is cancelled, that thread's finally block skips onSearchFinished, so the
        // finish steps are not run a second time.
        if (searchTask != null) {
            searchTask.cancel();
            searchTask = null;
        }
        updateSearchState(false);
        if (PluginTableHelper.isManualSorting()) {
            resultTable.sort();
        }
        // A pending catalog update opens the catalog directly when exactly one entry was found;
        // the flag is cleared either way.
        if (navigation.isPendingCatalogUpdate()) {
            if ((searchResults != null) && (searchResults.getEntryCount() == 1)) {
                navigation.enterCatalog(searchResults.getFirstAttributes());
            }
            navigation.setPendingCatalogUpdate(false);
        }
        if (onSearchStateChanged != null) {
            onSearchStateChanged.run();
        }
        updateStatusText();
        refreshLoadButtons();
    }

    /** Resultset-Iteration */
    private void addResult(DBDataObjectAttributes attributes) {
        // A row must pass the project filter for the serial-number table and both of
        // searchResults' assembly and search checks; rows arriving while searchResults is null are
        // dropped.
        if (project.getFilter().accepts(navigation.getSerNoTable(), attributes, project.getDbLanguage())
                && searchResults != null
                && searchResults.matchesAssembly(attributes)
                && searchResults.matchesSearch(attributes)) {
            List<DisplayValue> values = searchResults.getDisplayValues(attributes);
            ResultRow row = new ResultRow(attributes, values);
            // Duplicates are skipped before counting, so the count and the limit check see only
            // distinct rows.
            if (!searchResults.isDuplicate(row)) {
                searchResults.incrementCount();
                searchResults.addEntry(row);
                addRow(row);
                updateStatusText();
                // The first accepted row replaces the placeholder with the table.
                if (resultTable.getParentContainer() == null) {
                    showTable();
                }
                // At the limit, the header shows the row count with a "+" suffix, and setting the
                // expanded flag makes the search thread pause.
                if (canLoadMore()) {
                    updateStatusCount();
                    searchResults.setExpanded(true);
                }
            }
        }
    }

    /** Fügt die bereits geladenen Ergebnisse erneut in die Tabelle ein */
    private void addStoredResults() {
        if (searchResults != null) {
            for (ResultRow row : searchResults.getEntries()) {
                addRow(row);
            }
        }
    }

    /** Erzeugt eine Tabellenzeile (bei gültigem Ziel mit Actions) */
    private void addRow(ResultRow row) {
        TableRow tableRow = ResultRowFactory.buildTableModel(row.getValues(), isCompactDisplay());
        // Rows whose model number and version resolve to no valid assembly get no action button
        // and no click action.
        if (navigation.resolveAssembly(row.getAttributes()).isValid()) {
            addRowActions(tableRow, row.getAttributes());
        }
        resultTable.addRow(tableRow);
    }

    private void addRowActions(TableRow tableRow, DBDataObjectAttributes attributes) {
        // The action button and a click on the row share this runnable, so both open the catalog
        // and mark the row as entered.
        Runnable enterCatalog = () -> {
            navigation.enterCatalog(attributes);
            PluginTableHelper.markRowEntered(tableRow);
        };

        GuiPanel actions = new GuiPanel();
        ActionPanelHelper.configure(actions, isCompactDisplay(), true);
        ActionPanelHelper.addAction(actions,
                new ActionButtonBuilder()
                        .setIcon(new ResponsiveImage(DesignImages.NAVIGATE.getImage()))
                        .setAction(enterCatalog)
                        .setEnabled(true)
                        .setIndex(0)
                        .build());
        tableRow.setCell(actions, Alignment.RIGHT, 0);
        tableRow.setClickAction(enterCatalog);
    }

    private void refreshResults(boolean progressVisible) {
        // progressVisible is false when the search pauses at the limit and true when called from
        // loadMore, so manual sorting runs only at a pause.
        setProgressVisible(progressVisible);
        resultTable.updateView();
        if (onSearchStateChanged != null) {
            onSearchStateChanged.run();
        }
        if (!progressVisible && PluginTableHelper.isManualSorting()) {
            resultTable.sort();
        }
        refreshLoadButtons();
    }

    private void refreshLoadButtons() {
        loadMoreActionBar.stateChanged(EnumSet.of(StateChange.VISIBILITY));
        loadMoreButton.stateChanged(EnumSet.of(StateChange.VISIBILITY));
    }

    private void updateStatusText() {
        if (headerPanel != null) {
            // The text is built from the table's row count, not from searchResults' counter.
            String text = SearchResultTexts.getResultCountText(resultTable.getRowCount());
            statusLabel.setText(text);
        }
    }

    private void updateStatusCount() {
        // Same count as updateStatusText, but with a leading space and a "+" suffix to show that
        // more results can be loaded.
        String text = " " + SearchResultTexts.getResultCountTextWithSuffix(resultTable.getRowCount(), "+");
        statusLabel.setText(text);
    }

    /** Entfernt die UI-Komponenten aus ihren Eltern-Containern */
    private void clearComponents() {
        // The detached components are dropped; init then creates new ones, so the new table is
        // empty until its rows are added again.
        card.removeFromParent();
        resultTable.removeFromParent();
        headerPanel.removeFromParent();
        contentPanel.removeFromParent();
    }

    /**
     * Rebuilds the components for the new variant and adds the stored entries again. While the
     * search is paused at the limit, the status keeps the "+" count.
     */
    private void refresh() {
        reset();
        if (searchResults != null
                && searchResults.hasEntries()) {
            addStoredResults();
            showTable();
        }
        updateSearchState(false);
        if (searchResults != null && isMoreAvailable()) {
            updateStatusCount();
        } else {
            updateStatusText();
        }
        ThemeManager.get().apply(this);
    }

    private void reset() {
        clearComponents();
        init();
    }

    @Override
    public EnumSet<DWDisplayVariant> getSupportedVariants() {
        // XSMALL is not listed, although isCompactDisplay also treats XSMALL as compact.
        return EnumSet.of(DWDisplayVariant.LARGE, DWDisplayVariant.SMALL, DWDisplayVariant.MEDIUM, DWDisplayVariant.XLARGE);
    }

    @Override
    public void setDisplayVariant(DWDisplayVariant displayVariant) {
        // The panel is rebuilt only when the variant actually changes; setting the same variant
        // does nothing.
        if (this.displayVariant != displayVariant) {
            this.displayVariant = displayVariant;
            refresh();
        }
    }
}
