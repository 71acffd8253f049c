package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.partsearch;

import de.cyvelix.apps.etk.base.config.partlist.DisplayField;
import de.cyvelix.apps.etk.base.config.partlist.DisplayFieldList;
import de.cyvelix.apps.etk.base.search.forms.ResponsiveSearchResultPlaceholder;
import de.cyvelix.apps.etk.base.search.model.SearchContext;
import de.cyvelix.apps.etk.base.search.model.SearchEventListener;
import de.cyvelix.apps.etk.base.search.model.SearchHit;
import de.cyvelix.apps.etk.base.search.model.SearchModel;
import de.cyvelix.apps.etk.base.search.model.SearchSummary;
import de.cyvelix.framework.modules.gui.app.ApplicationLayout;
import de.cyvelix.framework.modules.gui.app.DWDisplayVariant;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.framework.modules.gui.controls.GuiProgressBar;
import de.cyvelix.framework.modules.gui.controls.misc.DWFontStyle;
import de.cyvelix.framework.modules.gui.controls.selection.SelectionHandler;
import de.cyvelix.framework.modules.gui.controls.selection.SelectionListener;
import de.cyvelix.framework.modules.gui.event.GuiEvent;
import de.cyvelix.framework.modules.gui.layout.LayoutBorder;
import de.cyvelix.framework.modules.gui.layout.LayoutGridBag;
import de.cyvelix.framework.modules.gui.misc.colors.DWColors;
import de.cyvelix.framework.modules.gui.misc.threads.SessionRunnable;
import de.cyvelix.framework.modules.gui.misc.threads.SessionThread;
import de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler;
import de.cyvelix.framework.modules.gui.responsive.base.ResponsiveElement;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItem;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItemHandler;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.StateChange;
import de.cyvelix.framework.modules.gui.responsive.base.misc.DisplayVariantAware;
import de.cyvelix.framework.modules.gui.responsive.base.theme.ThemeManager;
import de.cyvelix.framework.modules.gui.responsive.base.theme.ThemeStyle;
import de.cyvelix.framework.modules.gui.responsive.components.actionbar.ActionBar;
import de.cyvelix.framework.modules.gui.responsive.components.card.RCard;
import de.cyvelix.framework.modules.gui.responsive.components.grid.row.ResponsiveTableRow;
import de.cyvelix.framework.modules.gui.responsive.components.grid.table.ResponsiveTable;
import de.cyvelix.framework.modules.gui.responsive.components.table.model.TableHeaderRow;
import de.cyvelix.framework.modules.gui.responsive.components.table.model.TableHelper;
import de.cyvelix.framework.modules.gui.responsive.components.table.model.TableRow;
import de.cyvelix.framework.modules.gui.responsive.components.table.model.TableSelectionModel;
import de.cyvelix.framework.modules.gui.session.GuiSession;
import de.cyvelix.util.CanceledException;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Responsive result panel: a card with a header (result count and a "more" action) and a content
 * area that switches between a status placeholder and the result table. Subclasses supply
 * doSearch, hasMoreResults and the result callbacks.
 */
public class PartSearchResultPanel extends GuiPanel implements DisplayVariantAware {

    private SearchContext searchModel;
    /**
     * Non-null exactly while a search counts as running; isSearching and the toggle in search read
     * it.
     */
    private SessionThread searchTask;
    protected ResponsiveTable resultTable;
    private GuiPanel currentContent;
    private GuiPanel headerPanel;
    protected ActionBar bottomActions;
    private ActionBar topActions;
    /**
     * Reset to 0 on restart and after stopSearch. The header number comes from the table rows, not
     * from this field.
     */
    protected int count = 0;
    private GuiLabel headerLabel;
    GuiPanel contentPanel;
    private GuiProgressBar progressBar;
    private GuiPanel progressHolder;
    private DWDisplayVariant displayVariant;
    private RCard card;
    private Runnable onSearchStateChanged;
    /**
     * Whether the current components were built for a compact variant; compared in
     * setDisplayVariant.
     */
    private boolean wasCompact;

    /**
     * displayVariant is read before initDisplay, which depends on it. wasCompact then records the
     * variant the components were built for.
     */
    public PartSearchResultPanel(SearchContext searchModel, Runnable onSearchStateChanged) {
        this.searchModel = searchModel;
        this.onSearchStateChanged = onSearchStateChanged;
        setBackgroundColor(DWColors.BACKGROUND);
        setLayout(new LayoutBorder());
        displayVariant = ApplicationLayout.getInstance().getDisplayVariant();
        initDisplay();
        wasCompact = isCompactVariant();
    }

    /**
     * Order matters: layoutCard needs the header and content panels, and the column headers need
     * the table. The theme is applied last so it reaches all new components.
     */
    private void initDisplay() {
        // Content padding is applied only on the wide variants; compact layouts use the full
        // width.
        if (!isCompactVariant() && !displayVariant.equals(DWDisplayVariant.EXTRA_SMALL)) {
            setPadding(ApplicationLayout.getInstance().getContentPadding(), ApplicationLayout.getInstance().getContentPadding(),
                       ApplicationLayout.getInstance().getContentPaddingBottom(), 0);
        } else {
            setUniformPadding(0);
        }
        createCard();
        createTable();
        createHeader();
        createContent();
        layoutCard();
        // Compact variants show no column header row.
        if (isCompactVariant()) {
            TableHelper.hideHeader(resultTable);
        } else {
            createColumnHeaders();
        }
        ThemeManager.getInstance().applyTheme(this);
    }

    private void createCard() {
        card = new RCard();
        addChildBorderCenter(card);
    }

    protected void onRestart() {
        count = 0;
        onSearchRestart();
    }

    private void createTable() {
        resultTable = new ResponsiveTable();
        // This "more" action skips the compact check, unlike the one in the header, so it stays
        // enabled on compact layouts.
        topActions = TableHelper.createActionBar(resultTable, createMoreAction(false));
        SelectionListener listener = new SelectionListener() {
            @Override
            public boolean isCompactMode() {
                return isCompactVariant();
            }

            @Override
            public List<Integer> getSelectedIndices() {
                return getSelectedRows();
            }
        };
        SelectionHandler selectionHandler = resultTable.createSelectionHandler(listener);
        resultTable.setSelectionHandler(selectionHandler);
        resultTable.initTable();
    }

    /**
     * Indices are collected in ascending row order; the list is empty when nothing is selected.
     */
    private List<Integer> getSelectedRows() {
        List<Integer> selectedRows = new ArrayList<Integer>();
        TableSelectionModel selectionModel = resultTable.getSelectionModel();
        for (int rowNo = 0; rowNo < resultTable.getRowCount(); rowNo++) {
            if (selectionModel.isRowSelected(rowNo)) {
                selectedRows.add(rowNo);
            }
        }
        return selectedRows;
    }

    private void createColumnHeaders() {
        TableHeaderRow headers = new TableHeaderRow();
        // The raw double cast only adapts the element type of the field list.
        for (DisplayField column : (List<DisplayField>) (List) searchModel.getDisplayFields().getFields()) {
            // One cell per visible field plus the trailing empty one: with 5 fields of which 3 are
            // visible, the header has 4 cells.
            if (column.isVisible()) {
                // The text is taken in the UI language when the headers are built; it changes only
                // when they are rebuilt.
                String text = column.getText().getText(TranslationHandler.getUiLanguage());
                headers.addCell(new GuiLabel(text));
            }
        }
        // Adds a trailing empty header cell after the visible display fields.
        headers.addCell(new GuiLabel());
        resultTable.setTableHeader(headers);
    }

    protected boolean isCompactVariant() {
        return displayVariant.equals(DWDisplayVariant.SMALL) || displayVariant.equals(DWDisplayVariant.EXTRA_SMALL);
    }

    private void layoutCard() {
        card.setContentPanel(contentPanel, false, false);
        card.setHeaderPanel(headerPanel, RCard.RCardHeaderStyle.DEFAULT);
    }

    protected void onLayoutRefresh() {

    }

    protected void createHeader() {

        // Ergebnis-Header für die Resultlist erzeugen
        headerPanel = new GuiPanel(new LayoutGridBag(false));

        headerLabel = new GuiLabel(TranslationHandler.translate("!!Suchergebnis", new String[0]));
        headerLabel.setFontStyle(DWFontStyle.BOLD);
        headerLabel.setThemeStyles(new ThemeStyle[]{ThemeStyle.HEADER_LABEL,
                ThemeStyle.TEXT_PADDING});

        headerPanel.addChildGridBag(headerLabel, 0, 0, 1, 1, 0.0, 1.0, "w", "v", 0, 0, 0, 0);

        bottomActions = new ActionBar(createMoreAction(true));
        // The header's "more" action passes checkCompact=true, so it is disabled on SMALL and
        // EXTRA_SMALL.
        headerPanel.addChildGridBag(bottomActions, 2, 0, 1, 1, 1.0, 0.0, "ne", "n", 0, 0, 0, 0);
    }

    /**
     * isEnabled is evaluated on demand. updateActions fires an ENABLED state change so both bars
     * query it again after the search state changes.
     */
    private ActionItem createMoreAction(boolean checkCompact) {
        return new ActionItem("Weiter", new ActionItemHandler() {
            @Override
            public void onAction(ResponsiveElement sender, GuiEvent event) {
                // onRestart resets count and, through onSearchRestart, shows the progress bar;
                // updateActions then refreshes both "more" actions.
                onRestart();
                updateActions();
            }

            @Override
            public String getText() {
                return TranslationHandler.translate("!!Weitere Suchergebnisse anzeigen", new String[0]);
            }

            @Override
            public boolean isEnabled() {
                // Enabled only while a search is running and the subclass reports more results.
                // hasMoreResults is false by default, so the action stays disabled unless
                // overridden.
                return hasMoreResults() && isSearching() && (!checkCompact || !isCompactVariant());
            }
        });
    }

    private void createContent() {
        // Container für die beiden verschiedenen Fälle Progressbar (mit Status) und Resulttable/Status-Resultplaceholder
        contentPanel = new GuiPanel(new LayoutBorder());

        // Panel mit der Progress-Bar (Ermitteln)
        GuiPanel progressPanel = createProgressPanel();
        contentPanel.addChildBorderNorth(progressPanel);

        // Initial -> Suche noch nicht gestartet
        showStatus(ResponsiveSearchResultPlaceholder.RESULT_STATUS.INITIAL);
    }

    private void showStatus(ResponsiveSearchResultPlaceholder.RESULT_STATUS status) {
        setContent(new ResponsiveSearchResultPlaceholder(status));
    }

    /**
     * Expects at least one row: the index is getRowCount() - 1, so with 12 rows index 11 is
     * selected. The table replaces the placeholder before the row is selected.
     */
    protected void selectLastRow() {
        setContent(resultTable);
        resultTable.getSelectionModel().setRowSelected(resultTable.getRowCount() - 1, true);
        resultTable.selectRows(new int[]{resultTable.getRowCount() - 1});
    }

    private void setContent(GuiPanel content) {
        // Removes the previous content only if it is still attached; refresh may already have
        // detached the whole tree.
        if ((currentContent != null) && (currentContent.getParent() != null)) {
            currentContent.removeFromParent();
        }
        currentContent = content;
        contentPanel.addChildBorderCenter(currentContent);
    }

    private GuiPanel createProgressPanel() {
        GuiPanel progressPanel = new GuiPanel(new LayoutBorder());

        progressBar = new GuiProgressBar();
        // The bar is 5 high and the holder at least 4. When the bar is hidden, the holder is shown
        // in its place, so the area above the content keeps roughly its height.
        progressBar.setBarHeight(5);
        progressBar.setThemeStyles(new ThemeStyle[]{ThemeStyle.PROGRESS_BAR});

        progressHolder = new GuiPanel(new LayoutBorder());
        progressHolder.setMinimumHeight(4);

        progressPanel.addChildBorderNorth(progressBar);
        progressPanel.addChildBorderSouth(progressHolder);
        return progressPanel;
    }

    protected void startSearch(DisplayFieldList partList, List<String> searchValues) {
        // refresh rebuilds all components first, so rows are cleared on the new table and the
        // status shows SEARCHING before the thread starts.
        refresh();
        updateStatus(true);
        resultTable.removeAllRows();
        updateCounts();
        runSearch(partList, searchValues);
        ThemeManager.getInstance().applyTheme(resultTable);
    }

    private void updateStatus(boolean pending) {
        showProgress(pending);
        if (pending) {
            showStatus(ResponsiveSearchResultPlaceholder.RESULT_STATUS.SEARCHING);
        } else if (resultTable.getEntryCount() == 0) {
            showStatus(ResponsiveSearchResultPlaceholder.RESULT_STATUS.NO_RESULTS);
        }
    }

    private void showProgress(boolean show) {
        progressBar.setVisible(show);
        progressHolder.setVisible(!show);
    }

    /**
     * The limit flag is cleared before the thread starts, so a later refresh does not show the "+"
     * count of the previous search. searchTask holds the started thread, and the finally block
     * compares against it to tell its own task from a newer one.
     */
    protected void runSearch(DisplayFieldList partList, List<String> searchValues) {
        GuiSession session = GuiSession.getCurrent();
        searchModel.setLimitReached(false);
        // Runs on a session thread. onSearchStateChanged is called once before doSearch and again
        // from stopSearch. Only CanceledException is swallowed; after any other exception the
        // search still ends below.
        searchTask = session.startThread(new SessionRunnable() {
            @Override
            public void run(SessionThread task) {
                try {
                    if (onSearchStateChanged != null) {
                        onSearchStateChanged.run();
                    }
                    doSearch();
                } catch (CanceledException e1) {
                    //alle Exceptions werden in dieser Methode nicht behandelt
                } finally {
                    // UI updates are handed back to the session instead of running on the worker
                    // thread. A search stopped by the user has been ended by stopSearch, and a
                    // newer one, started only after that stop, is left running. Cleared before
                    // stopSearch, so that call does not cancel again and only updates status,
                    // counts and actions.
                    GuiSession.invokeInSession(() -> {
                        if (!task.isCancelled()) {
                            if (searchTask == task) {
                                searchTask = null;
                            }
                            stopSearch();
                        }
                    });
                }
            }
        });
    }

    /**
     * The default returns at once, so the finally block in runSearch ends the search right away.
     * An override may throw CanceledException to end without further handling.
     */
    protected void doSearch() throws CanceledException {
    }

    public void search(DisplayFieldList partList, List<String> searchValues) {
        // The same entry point toggles: a running search is stopped, not restarted.
        if (searchTask != null) {
            stopSearch();
        } else {
            startSearch(partList, searchValues);
        }
    }

    public boolean isSearching() {
        return (searchTask != null);
    }

    public boolean isLoadable() {
        return true;
    }

    /**
     * Can be called with no search running; status, counts and actions are still updated.
     * searchTask is cleared before the state callback runs, so the callback already sees
     * isSearching as false.
     */
    public void stopSearch() {
        if (searchTask != null) {
            searchTask.cancel();
            searchTask = null;
        }
        // Shows NO_RESULTS only if the table is empty; otherwise the current content stays.
        updateStatus(false);
        if (onSearchStateChanged != null) {
            onSearchStateChanged.run();
        }
        updateCounts();
        // count is reset only after updateCounts, which takes its number from the table rows, not
        // from count.
        count = 0;
        updateActions();
    }

    private void updateActions() {
        topActions.fireStateChange(EnumSet.of(StateChange.ENABLED));
        bottomActions.fireStateChange(EnumSet.of(StateChange.ENABLED));
    }

    protected void updateCounts() {
        // The null check covers calls made before createHeader has run.
        if (headerPanel != null) {
            int validRows = 0;
            for (TableRow row : resultTable.getRows()) {
                // Only top-level rows are counted; rows with a parent row are left out of the
                // header number.
                if (row.getParentRow() == null) {
                    validRows++;
                }
            }
            // This local count shadows the field count; the field keeps its value.
            String count = SearchModel.formatResultCount(validRows);
            headerLabel.setText(count);
        }
    }

    /**
     * Counts all entries, while updateCounts counts only top-level rows, so the two numbers can
     * differ for the same table. The text starts with a space.
     */
    protected void updateMoreCount() {
        // Used when the search limit was reached: shows the entry count with a "+" suffix.
        String text = " " + SearchModel.formatResultCountWithSuffix(resultTable.getEntryCount(), "+");
        headerLabel.setText(text);
    }

    protected boolean hasMoreResults() {
        return false;
    }

    /**
     * Detaches the old components; initDisplay then creates new ones, so the rows held by the old
     * table are dropped.
     */
    private void resetComponents() {
        card.removeFromParent();
        resultTable.removeFromParent();
        headerPanel.removeFromParent();
        contentPanel.removeFromParent();
    }

    /**
     * Rebuilds every component, so the new table starts empty. onRefresh runs before updateStatus,
     * so a subclass that refills rows there keeps the NO_RESULTS placeholder from showing; with no
     * rows, NO_RESULTS is shown. The limit flag picks between the "+" count and the plain count.
     */
    private void refresh() {
        resetComponents();
        initDisplay();
        onRefresh();
        updateStatus(false);
        if (searchModel.isLimitReached()) {
            updateMoreCount();
        } else {
            updateCounts();
        }
        ThemeManager.getInstance().applyTheme(this);
        // Remembered so that setDisplayVariant rebuilds only when switching between compact and
        // wide variants.
        wasCompact = isCompactVariant();
    }

    protected void onRefresh() {

    }

    @Override
    public EnumSet<DWDisplayVariant> getDisplayVariants() {
        return EnumSet.of(DWDisplayVariant.LARGE, DWDisplayVariant.SMALL, DWDisplayVariant.EXTRA_SMALL, DWDisplayVariant.MEDIUM);
    }

    @Override
    public void setDisplayVariant(DWDisplayVariant displayVariant) {
        // Variants are enum constants, so comparing references is enough; setting the same variant
        // again changes nothing.
        if (this.displayVariant != displayVariant) {
            this.displayVariant = displayVariant;
            // Switching between MEDIUM and LARGE, or between SMALL and EXTRA_SMALL, keeps the
            // current components.
            if (wasCompact != isCompactVariant()) {
                refresh();
            }
        }
    }

    protected class SearchListener implements SearchEventListener {

        public SearchListener() {
        }

        @Override
        public void onPartialResult(SearchHit searchResult) {
            // Search callbacks arrive outside the session; each one is forwarded into the GUI
            // session.
            GuiSession.invokeInSession(() -> onSearchResults(searchResult));
        }

        @Override
        public void onSearchComplete(SearchSummary searchResult) {
            GuiSession.invokeInSession(() -> PartSearchResultPanel.this.onSearchFinished(searchResult));
        }

        @Override
        public void onError(RuntimeException e) {
            // Errors are rethrown on the thread that reports them, not passed to the GUI.
            throw e;
        }

        @Override
        public void onSearchStopped() {
            GuiSession.invokeInSession(() -> PartSearchResultPanel.this.onSearchStopped());
        }

    }

    protected void onSearchResults(SearchHit searchResult) {
    }

    /**
     * Runs in the session after completion. stopSearch cancels the task still held in searchTask,
     * so the finally block in runSearch sees it as cancelled and does not call stopSearch a second
     * time.
     */
    protected void onSearchFinished(SearchSummary searchResult) {
        stopSearch();
    }

    /**
     * Only the progress bar is hidden. searchTask stays set, so isSearching remains true and the
     * "more" actions can still be enabled while hasMoreResults is true.
     */
    protected void onSearchStopped() {
        setBusy(false);
    }

    protected void onSearchRestart() {
        // A restart keeps the progress bar visible, while a stopped search hides it.
        setBusy(true);
    }

    /**
     * Shows or hides the progress bar, notifies the owner and refreshes the actions. searchTask is
     * not touched, so isSearching does not change here.
     */
    private void setBusy(boolean busy) {
        showProgress(busy);
        if (onSearchStateChanged != null) {
            onSearchStateChanged.run();
        }
        updateActions();

    }
}
