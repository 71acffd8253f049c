package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.partsearch;

import de.cyvelix.apps.etk.base.config.partlist.PartListConfig;
import de.cyvelix.apps.etk.base.config.partlist.PartListEntry;
import de.cyvelix.apps.etk.base.search.forms.ResponsiveSearchResultPlaceholder;
import de.cyvelix.apps.etk.base.search.model.SearchEventListener;
import de.cyvelix.apps.etk.base.search.model.SearchItem;
import de.cyvelix.apps.etk.base.search.model.SearchModel;
import de.cyvelix.apps.etk.base.search.model.SearchOutcome;
import de.cyvelix.apps.etk.base.search.model.SearchResultsModel;
import de.cyvelix.framework.modules.gui.app.AppDisplaySettings;
import de.cyvelix.framework.modules.gui.app.DWDisplayVariant;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.framework.modules.gui.controls.GuiProgressBar;
import de.cyvelix.framework.modules.gui.controls.misc.DWFontStyle;
import de.cyvelix.framework.modules.gui.controls.selection.SelectionModel;
import de.cyvelix.framework.modules.gui.controls.selection.SelectionProvider;
import de.cyvelix.framework.modules.gui.event.GuiEvent;
import de.cyvelix.framework.modules.gui.layout.LayoutBorder;
import de.cyvelix.framework.modules.gui.layout.LayoutGridBag;
import de.cyvelix.framework.modules.gui.misc.color.ThemeColor;
import de.cyvelix.framework.modules.gui.misc.jobs.BackgroundJob;
import de.cyvelix.framework.modules.gui.misc.jobs.BackgroundJobRunnable;
import de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler;
import de.cyvelix.framework.modules.gui.responsive.base.ResponsiveControl;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionHandler;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItem;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.StateChange;
import de.cyvelix.framework.modules.gui.responsive.base.misc.DisplayVariantAware;
import de.cyvelix.framework.modules.gui.responsive.base.theme.ThemeManager;
import de.cyvelix.framework.modules.gui.responsive.base.theme.ThemeStyle;
import de.cyvelix.framework.modules.gui.responsive.components.button.ActionButton;
import de.cyvelix.framework.modules.gui.responsive.components.card.RCard;
import de.cyvelix.framework.modules.gui.responsive.components.table.model.ResponsiveTableRow;
import de.cyvelix.framework.modules.gui.responsive.components.table.model.TableHeader;
import de.cyvelix.framework.modules.gui.responsive.components.table.model.TableSelection;
import de.cyvelix.framework.modules.gui.responsive.components.table.model.TableUtils;
import de.cyvelix.framework.modules.gui.responsive.components.table.view.ResponsiveTable;
import de.cyvelix.framework.modules.gui.responsive.components.table.view.RowView;
import de.cyvelix.framework.modules.gui.session.GuiSession;
import de.cyvelix.util.AppException;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Card with a title, a "more" button, a progress bar and a result table. Subclasses fill in
 * doSearch, hasMoreResults and onSearchResult.
 */
public class ForeignNoView extends GuiPanel implements DisplayVariantAware {

    protected ResponsiveTable<ResponsiveTableRow, RowView> resultTable;
    protected ActionButton moreButton;
    /**
     * Reset to 0 by resetPage and stopSearch.
     */
    protected int pageResultCount = 0;
    GuiPanel cardContent;
    private SearchResultsModel searchModel;
    /**
     * Non-null exactly while a search job runs. isSearching and startOrCancel rely on this.
     */
    private BackgroundJob searchJob;
    private RCard resultCard;
    private GuiPanel currentContent;
    private GuiPanel headerPanel;
    private ActionButton tableActions;
    private GuiLabel titleLabel;
    private GuiProgressBar progressBar;
    private GuiPanel progressPlaceholder;
    private DWDisplayVariant displayVariant;
    /**
     * May be null. It is run from the background job when a search starts, and again when the
     * search stops or the busy state changes.
     */
    private Runnable onSearchStateChanged;
    /**
     * Compact state as of the construction or the last refresh.
     */
    private boolean wasCompact;

    public ForeignNoView(SearchResultsModel model, Runnable onSearchStateChanged) {
        searchModel = model;
        this.onSearchStateChanged = onSearchStateChanged;

        setThemeBackground(ThemeColor.BACKGROUND);
        setLayout(new LayoutBorder());

        // Read before init, which needs it for the padding and the compact layout.
        displayVariant = AppDisplaySettings.getInstance().getDisplayVariant();
        init();
        // Taken after init, so the first setDisplayVariant compares against the layout actually
        // built.
        wasCompact = isCompactVariant();
    }

    private void init() {
        // Compact variants drop all padding. Larger ones use the outer and inner padding from the
        // display settings.
        if (isCompactVariant() || displayVariant.equals(DWDisplayVariant.EXTRA_SMALL)) {
            setPadding(0);
        } else {
            setPaddings(AppDisplaySettings.getInstance().getOuterPadding(), AppDisplaySettings.getInstance().getOuterPadding(),
                    AppDisplaySettings.getInstance().getInnerPadding(), 0);
        }
        // configureCard needs cardContent and headerPanel, so every create step must run before
        // it.
        createCard();
        createTable();
        createHeader();
        createContent();
        configureCard();
        // Compact variants get the compact table layout instead of a column header.
        if (isCompactVariant()) {
            TableUtils.applyCompactLayout(resultTable);

        } else {
            buildTableHeader();
        }
        ThemeManager.getInstance().applyTheme(this);
    }

    private void createCard() {
        // The card becomes the panel's centre child. clearComponents removes it again before a
        // rebuild.
        resultCard = new RCard();
        addChildBorderCenter(resultCard);
    }

    /**
     * Starts a new page of results at a count of 0 and shows the busy state while they load.
     */
    protected void resetPage() {
        pageResultCount = 0;
        showSearchingState();
    }

    private void createTable() {
        resultTable = new ResponsiveTable<>();

        // This copy of the "more" action stays visible in compact variants. The header button is
        // the one hidden there.
        tableActions = TableUtils.createActionButton(resultTable, createMoreAction(false));

        SelectionProvider selection = new SelectionProvider() {
            @Override
            public boolean isCompactMode() {
                return isCompactVariant();
            }

            @Override
            public List<Integer> getSelectedRows() {
                return ForeignNoView.this.getSelectedRows();
            }
        };
        // The model asks the provider for compact mode on each call, so it follows later display
        // variant changes.
        SelectionModel selectionModel = resultTable.createSelectionModel(selection);
        resultTable.setSelectionModel(selectionModel);
        resultTable.initSelection();
    }

    /**
     * Collects row indices in ascending order. Returns an empty list when nothing is selected.
     */
    private List<Integer> getSelectedRows() {
        List<Integer> selectedRows = new ArrayList();
        TableSelection sel = resultTable.getSelection();
        for (int row = 0; row < resultTable.getRowCount(); row++) {
            if (sel.isSelected(row)) {
                selectedRows.add(row);
            }
        }
        return selectedRows;
    }

    private void buildTableHeader() {
        TableHeader header = new TableHeader();
        // Hidden entries get no column, and one unnamed column is always appended: three visible
        // entries give four columns.
        for (PartListEntry entry : searchModel.getContent().getEntries()) {
            if (entry.isVisible()) {
                String title = entry.getText().getText(TranslationHandler.getUiLanguage());
                header.addColumn(new GuiLabel(title));
            }
        }
        header.addColumn(new GuiLabel());
        resultTable.setHeader(header);
    }

    /**
     * SMALL and EXTRA_SMALL count as compact. MEDIUM and LARGE do not.
     */
    protected boolean isCompactVariant() {
        return displayVariant.equals(DWDisplayVariant.SMALL) || displayVariant.equals(DWDisplayVariant.EXTRA_SMALL);
    }

    private void configureCard() {
        resultCard.setContent(cardContent, false, false);
        resultCard.setHeader(headerPanel, RCard.RCardHeaderStyle.DEFAULT);
    }

    /**
     * Hook for subclasses. It is empty in the base class.
     */
    protected void onReady() {

    }

    protected void createHeader() {
        // The title takes column 0 and the button column 2. Only the button has horizontal weight,
        // so it takes the spare width and sits at the top right.
        headerPanel = new GuiPanel(new LayoutGridBag(false));
        titleLabel = new GuiLabel(TranslationHandler.translate("!!Suchergebnis", new String[0]));
        titleLabel.setFontStyle(DWFontStyle.BOLD);
        titleLabel.addThemeStyles(new ThemeStyle[]{ThemeStyle.CARD_TITLE, ThemeStyle.CARD_TITLE_TEXT});
        headerPanel.addChildGridBag(titleLabel, 0, 0, 1, 1, 0.0, 1.0, "w", "v", 0, 0, 0, 0);

        // Hidden in compact variants, where the table's own copy of the action is used instead.
        moreButton = new ActionButton(createMoreAction(true));
        headerPanel.addChildGridBag(moreButton, 2, 0, 1, 1, 1.0, 0.0, "ne", "n", 0, 0, 0, 0);
    }

    /**
     * isVisible requires more results, a running search, and not being hidden in compact mode.
     * With the base hasMoreResults, the action is never shown.
     */
    private ActionItem createMoreAction(boolean hideInCompact) {
        return new ActionItem("Weiter", new ActionHandler() {
            @Override
            public void onAction(ResponsiveControl actionContext, GuiEvent event) {
                // Starts a new page at count 0 in the busy state, then both copies of the action
                // re-check their visibility.
                resetPage();
                updateActionStates();
            }

            @Override
            public String getText() {
                return TranslationHandler.translate("!!Weitere Suchergebnisse anzeigen", new String[0]);
            }

            public boolean isVisible() {
                return hasMoreResults() && isSearching() && !(hideInCompact && isCompactVariant());
            }
        });
    }

    private void createContent() {
        cardContent = new GuiPanel(new LayoutBorder());
        GuiPanel progressContent = createProgressContent();
        cardContent.addChildBorderNorth(progressContent);

        // The initial placeholder stays in place until a search starts.
        showStatus(ResponsiveSearchResultPlaceholder.RESULT_STATUS.INITIAL);
    }

    private void showStatus(ResponsiveSearchResultPlaceholder.RESULT_STATUS status) {
        setContent(new ResponsiveSearchResultPlaceholder(status));
    }

    protected void showResultTable() {
        // With an empty table, both selection calls below get row index -1.
        setContent(resultTable);

        // Die letzte Zeile standardmäßig selektieren
        resultTable.getSelection().setSelected(resultTable.getRowCount() - 1, true);
        // Selects the same last row in the table view, so the view and the selection model agree.
        resultTable.selectRows(new int[]{ resultTable.getRowCount() - 1 });
    }

    private void setContent(GuiPanel content) {
        // Only an attached control is detached, so the card content keeps exactly one centre
        // child.
        if (currentContent != null && currentContent.getParent() != null) {
            currentContent.removeFromParent();
        }
        currentContent = content;
        cardContent.addChildBorderCenter(currentContent);
    }

    private GuiPanel createProgressContent() {
        GuiPanel main = new GuiPanel(new LayoutBorder());

        progressBar = new GuiProgressBar();
        progressBar.setMaximumHeight(5);
        progressBar.addThemeStyles(new ThemeStyle[]{ThemeStyle.PROGRESS_BAR});

        progressPlaceholder = new GuiPanel(new LayoutBorder());
        // Shown whenever the bar is hidden, so the card keeps roughly the same height when the
        // progress bar switches off.
        progressPlaceholder.setMinimumHeight(4);

        main.addChildBorderNorth(progressBar);
        main.addChildBorderSouth(progressPlaceholder);

        return main;
    }

    protected void startSearch(PartListConfig partList, List<String> searchValues) {
        // refresh rebuilds every component and ends in the non-searching state. The searching
        // state must be set after it, or it would be overwritten.
        refresh();
        setSearchingState(true);
        // Rows are removed before the count is updated, so the title shows the count of an empty
        // table.
        resultTable.removeAllRows();
        updateResultCount();
        runSearch(partList, searchValues);
        ThemeManager.getInstance().applyTheme(resultTable);
    }

    private void setSearchingState(boolean searching) {
        // When a search stops with rows in the table, the table stays shown. Only an empty table
        // gets the no-results placeholder.
        setProgressVisible(searching);
        if (searching) {
            showStatus(ResponsiveSearchResultPlaceholder.RESULT_STATUS.SEARCHING);
        } else if (resultTable.getItemCount() == 0) {
            showStatus(ResponsiveSearchResultPlaceholder.RESULT_STATUS.NO_RESULTS);
        }
    }

    private void setProgressVisible(boolean visible) {
        progressBar.setVisible(visible);
        progressPlaceholder.setVisible(!visible);
    }

    protected void runSearch(PartListConfig partList, List<String> searchValues) {
        GuiSession session = GuiSession.get();

        // Reset so that later refreshes show the plain count rather than the "+" variant.
        searchModel.setExpanded(false);
        // Runs off the GUI thread. After any exception the search still ends below.
        searchJob = session.startJob(new BackgroundJobRunnable() {
            @Override
            public void run(BackgroundJob job) {
                try {
                    // Runs on the job's thread as the search begins.
                    if (onSearchStateChanged != null) {
                        onSearchStateChanged.run();
                    }
                    // Exceptions other than AppException also pass through the finally block, so
                    // the search is still ended.
                    doSearch();
                } catch (AppException e) {
                    // Fehler der Suche werden ignoriert, die Suche wird danach beendet
                } finally {
                    // Posted into the session because stopSearch changes controls. A job stopped
                    // by the user has been ended by stopSearch, and a newer one, started only
                    // after that stop, is left running. searchJob is cleared first, so nothing is
                    // cancelled.
                    GuiSession.runInSession(() -> {
                        if (!job.isCancelled()) {
                            if (searchJob == job) {
                                searchJob = null;
                            }
                            stopSearch();
                        }
                    });
                }
            }
        });
    }

    /**
     * Hook for subclasses. The base version returns at once, so the search ends immediately.
     */
    protected void doSearch() throws AppException {
    }

    /**
     * Acts as a toggle: a running job is stopped, otherwise a new search starts.
     */
    public void startOrCancel(PartListConfig partList, List<String> searchValues) {
        // Only the job reference decides. The arguments are ignored when stopping.
        if (searchJob != null) {
            stopSearch();
        } else {
            startSearch(partList, searchValues);
        }
    }

    public boolean isSearching() {
        return searchJob != null;
    }

    /**
     * Safe to call when no job is running. It always resets the page to 0, updates the count and
     * runs the callback.
     */
    public void stopSearch() {
        if (searchJob != null) {
            searchJob.cancel();
            searchJob = null;
        }

        setSearchingState(false);
        if (onSearchStateChanged != null) {
            onSearchStateChanged.run();
        }
        updateResultCount();
        // Reset after the count is updated, so the next page starts from 0.
        pageResultCount = 0;
        updateActionStates();
    }

    private void updateActionStates() {
        // Both copies of the more action re-check isVisible, which depends on the search state and
        // the display variant.
        tableActions.updateState(EnumSet.of(StateChange.VISIBILITY));
        moreButton.updateState(EnumSet.of(StateChange.VISIBILITY));
    }

    protected void updateResultCount() {
        // The title is updated only once the header has been built.
        if (headerPanel != null) {
            String results = SearchModel.formatResultCount(resultTable.getItemCount());
            titleLabel.setText(results);
        }
    }

    protected void updateResultCountPlus() {
        // The "+" suffix and the leading space mark that further results may exist.
        String results = " " + SearchModel.formatResultCountWithSuffix(resultTable.getItemCount(), "+");
        titleLabel.setText(results);
    }

    /**
     * Subclasses override this to show the more action. Returning false keeps it hidden.
     */
    protected boolean hasMoreResults() {
        return false;
    }

    /**
     * Everything is detached before init creates and adds new instances, so no old components
     * remain in the panel.
     */
    private void clearComponents() {
        resultCard.removeFromParent();
        resultTable.removeFromParent();
        headerPanel.removeFromParent();
        cardContent.removeFromParent();
    }

    private void refresh() {
        // Rebuilds all components for the current display variant and leaves the view in the
        // non-searching state.
        clearComponents();
        init();
        onRefreshed();
        setSearchingState(false);
        // An expanded search shows the count with "+".
        if (searchModel.isExpanded()) {
            updateResultCountPlus();
        } else {
            updateResultCount();
        }
        ThemeManager.getInstance().applyTheme(this);
        // Recorded so that setDisplayVariant can detect a change between compact and non-compact.
        wasCompact = isCompactVariant();
    }

    /**
     * Hook run after the rebuild, before the searching state and the result count are reset. It is
     * empty here.
     */
    protected void onRefreshed() {

    }

    public EnumSet<DWDisplayVariant> getDisplayVariants() {
        return EnumSet.of(DWDisplayVariant.LARGE, DWDisplayVariant.SMALL, DWDisplayVariant.EXTRA_SMALL, DWDisplayVariant.MEDIUM);
    }

    public void setDisplayVariant(DWDisplayVariant displayVariant) {
        // The panel is rebuilt only when the compact state flips. For example, LARGE to MEDIUM
        // merely stores the new variant.
        if (this.displayVariant != displayVariant) {
            this.displayVariant = displayVariant;
            if (wasCompact != isCompactVariant()) {
                refresh();
            }
        }
    }

    /**
     * Forwards search events to the view's hooks. Every event except onSearchFailed is posted into
     * the session.
     */
    public class SearchListener implements SearchEventListener {

        @Override
        public void onItemsFound(SearchItem item) {
            // Search events may arrive on another thread, so the GUI work is posted into the
            // session.
            GuiSession.runInSession(() -> onSearchResult(item));
        }

        @Override
        public void onSearchFinished(SearchOutcome outcome) {
            GuiSession.runInSession(() -> onSearchCompleted(outcome));
        }

        @Override
        public void onSearchFailed(RuntimeException ex) {
            // Rethrown on the calling thread. It is not posted into the session.
            throw ex;
        }

        @Override
        public void onEmptyResult() {
            GuiSession.runInSession(() -> showEmptyState());
        }
    }

    /**
     * Hook for subclasses, run inside the session for each item found. It is empty here.
     */
    protected void onSearchResult(SearchItem item) {
        
    }
    
    protected void onSearchCompleted(SearchOutcome outcome) {
        // A finished search is handled like a stop.
        stopSearch();
    }

    /**
     * Clears only the busy state. The placeholder is not switched to NO_RESULTS here.
     */
    protected void showEmptyState() {
        setBusy(false);
    }

    protected void showSearchingState() {
        setBusy(true);
    }

    /**
     * Switches only the progress bar and action visibility. The placeholder status stays as it is.
     */
    private void setBusy(boolean busy) {
        setProgressVisible(busy);
        if (onSearchStateChanged != null) {
            onSearchStateChanged.run();
        }
        updateActionStates();
    }
}
