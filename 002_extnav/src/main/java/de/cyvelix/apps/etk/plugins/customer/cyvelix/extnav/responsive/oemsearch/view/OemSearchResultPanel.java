/*
 * Shows the hits of an OEM part search as table rows, one row per distinct OemSearchResult.
 * runSearch has the controller prepare the search and clears the set of shown hits before the
 * inherited search flow starts. doSearch then runs the controller, whose results reach
 * onSearchResults through the inherited SearchListener registered in the constructor. Each new hit
 * adds a row and updates the counts. Once hasMoreResults reports more hits, the search stops and
 * the model is flagged as having reached its hit limit.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.oemsearch.view;

import de.cyvelix.apps.etk.base.config.partlist.DisplayFieldList;
import de.cyvelix.apps.etk.base.search.model.SearchHit;
import de.cyvelix.apps.etk.base.search.model.SearchResultRowBuilder;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.oemsearch.model.OemSearchController;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.oemsearch.model.OemSearchModel;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.oemsearch.model.OemSearchResult;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.partsearch.PartSearchResultPanel;
import de.cyvelix.framework.modules.gui.event.Event;
import de.cyvelix.framework.modules.gui.responsive.base.ActionSource;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItem;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItemHandler;
import de.cyvelix.framework.modules.gui.responsive.base.theme.ThemeManager;
import de.cyvelix.framework.modules.gui.responsive.components.table.model.TableRow;
import de.cyvelix.util.CanceledException;

import java.util.LinkedHashSet;
import java.util.List;

public class OemSearchResultPanel extends PartSearchResultPanel {

    private OemSearchController model;
    private OemSearchModel searchModel;

    /**
     * Insertion-ordered set of the hits shown in this run. It drops duplicates by OemSearchResult
     * equality and lets onRefresh rebuild the rows in arrival order.
     */
    LinkedHashSet<OemSearchResult> shownResults = new LinkedHashSet<>();

    OemSearchResultPanel(OemSearchController model, Runnable onSearchStateChanged) {
        super(model.getSearchModel(), onSearchStateChanged);
        this.model = model;
        searchModel = (OemSearchModel)model.getSearchModel();
        // Results from the controller go to the inherited listener, which passes them on to
        // onSearchResults.
        model.setResultHandler(new PartSearchResultPanel.SearchListener());
        ThemeManager.getInstance().applyTheme(this);
    }

    @Override
    protected void runSearch(DisplayFieldList partList, List<String> searchValues) {
        this.model.prepareSearch(partList, searchValues);
        // Cleared before each run, so a hit seen in an earlier search is shown again.
        this.shownResults = new LinkedHashSet<>();
        super.runSearch(partList, searchValues);
    }

    @Override
    protected void doSearch() throws CanceledException {
        this.model.search(null);
    }

    @Override
    protected void onSearchResults(SearchHit result) {
        super.onSearchResults(result);
        // Other SearchHit types get only the inherited handling and no row.
        if (result instanceof OemSearchResult) {
            addItem((OemSearchResult)result);
        }
    }

    private void addItem(OemSearchResult element) {
        if (!shownResults.contains(element)) {
            shownResults.add(element);
            addRow(element);
            updateCounts();
            // While the table is not shown yet, the first row shows it in place of the placeholder.
            if (resultTable.getParent() == null) {
                selectLastRow();
            }
            count++;
            // Once more results are reported, the search stops and the model records
            // maxHitsReached; onRestart clears that flag again.
            if (hasMoreResults()) {
                onSearchRestart();
            }
        }
    }

    @Override
    protected void onSearchRestart() {
        stopSearch();
        searchModel.setMaxHitsReached(true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        searchModel.setMaxHitsReached(false);
    }

    private void refreshRows() {
        for (OemSearchResult element : shownResults) {
            addRow(element);
        }
    }

    private void addRow(OemSearchResult element) {
        TableRow row = createRow(element);
        resultTable.addRow(row);
    }

    private TableRow createRow(OemSearchResult result) {
        TableRow row = new TableRow();
        SearchResultRowBuilder builder = new SearchResultRowBuilder(searchModel.getProject());
        ActionItem gotoAction = new ActionItem("goto",
                                               new ActionItemHandler() {
                                                   @Override
                                                   public void onAction(ActionSource context, Event event) {
                                                       // Clicking a row hands that result to the search
                                                       // model.
                                                       searchModel.selectResult(result);
                                                   }

                                                   @Override
                                                   public String getText() {
                                                       return "";
                                                   }
                                               });
        // Row cells come from the model's result fields, laid out compactly when the current
        // variant is compact.
        builder.fillRow(result, row, null, searchModel.getResultFields(), false, gotoAction, null, null, isCompactVariant());
        return row;
    }

    @Override
    protected void onRefresh() {
        // Nothing is drawn for an empty result set. Otherwise every shown hit is added again in
        // arrival order, and the last row is selected.
        if (!shownResults.isEmpty()) {
            refreshRows();
            selectLastRow();
        }
    }
}
