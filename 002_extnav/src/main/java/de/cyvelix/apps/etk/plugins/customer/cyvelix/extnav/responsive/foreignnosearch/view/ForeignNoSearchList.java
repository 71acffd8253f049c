/*
 * Shows the hits of a foreign-number search as table rows and turns a row's goto action into a
 * callback. A run starts in runSearch, which passes the part list and values to the search model
 * and clears the set of shown hits before the base view takes over; doSearch then asks the model
 * to search. Each hit arriving in onSearchResult is added once, rendered with the data model's
 * config and result fields, and counted. Opening a row sends its material number and version to
 * the ExtNavCallback.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.foreignnosearch.view;

import de.cyvelix.apps.etk.base.config.partlist.PartListConfig;
import de.cyvelix.apps.etk.base.extnav.callback.ExtNavCallback;
import de.cyvelix.apps.etk.base.search.model.SearchItem;
import de.cyvelix.apps.etk.base.search.model.SearchResultRowBuilder;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.config.NavTab;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.foreignnosearch.model.ForeignNoSearchDataModel;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.foreignnosearch.model.ForeignNoSearchModel;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.foreignnosearch.model.ForeignNoSearchResult;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.partsearch.ForeignNoView;
import de.cyvelix.framework.modules.gui.event.GuiEvent;
import de.cyvelix.framework.modules.gui.responsive.base.ResponsiveComponent;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItem;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItemHandler;
import de.cyvelix.framework.modules.gui.responsive.base.theme.ThemeManager;
import de.cyvelix.framework.modules.gui.responsive.components.table.model.TableRow;
import de.cyvelix.util.DWException;
import de.cyvelix.util.StringHelper;
import de.cyvelix.util.sql.SqlHelper;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * View zur Darstellung der Suchergebnisse der Fremd-Sachnummern-Suche
 */
public class ForeignNoSearchList extends ForeignNoView {

    private ForeignNoSearchModel searchModel;
    private ForeignNoSearchDataModel foreignModel;
    /**
     * Hits already rendered, in arrival order; equality of ForeignNoSearchResult decides what
     * counts as a duplicate, and onRefreshed replays this set to rebuild rows.
     */
    LinkedHashSet<ForeignNoSearchResult> shownResults = new LinkedHashSet<>();
    /**
     * May be null; notifyCallback then does nothing.
     */
    ExtNavCallback callback;


    /**
     * Initialisiert die Auswahlliste.
     */
    ForeignNoSearchList(ForeignNoSearchModel foreignNoSearchModel, Runnable onSearchStateChanged, ExtNavCallback callback) {
        super(foreignNoSearchModel.getDataModel(), onSearchStateChanged);
        this.searchModel = foreignNoSearchModel;
        // The data model is cast once here so result fields, config and the limit flag can be used
        // later without casts; a data model of another type fails at construction.
        this.foreignModel = (ForeignNoSearchDataModel)foreignNoSearchModel.getDataModel();
        this.callback = callback;
        foreignNoSearchModel.setNavTab(new NavTab());
        // The search hands its hits to this list.
        foreignNoSearchModel.setResultHandler(new SearchListener());
        ThemeManager.getInstance().applyTheme(this);
    }


    @Override
    protected void runSearch(PartListConfig partList, List<String> searchValues) {
        // Parameters are set on the model and the shown set is replaced before the base run
        // starts, so hits of an earlier run don't suppress equal hits of this one.
        searchModel.setSearchParameters(partList, searchValues);
        shownResults = new LinkedHashSet<>();
        super.runSearch(partList, searchValues);
    }

    @Override
    protected void doSearch() throws DWException {
        // The model searches with the parameters stored by runSearch.
        searchModel.search(null);
    }

    @Override
    protected void onSearchResult(SearchItem foundResult) {
        // The base view sees every item first; only ForeignNoSearchResult items get a row here.
        super.onSearchResult(foundResult);
        if (foundResult instanceof ForeignNoSearchResult) {
            addResult((ForeignNoSearchResult)foundResult);
        }
    }


    private void addResult(ForeignNoSearchResult result) {
        // A hit equal to one already shown is dropped without touching rows or counters; e.g. two
        // equal hits give one row and a count of one.
        if (!shownResults.contains(result)) {
            shownResults.add(result);
            addResultRow(result);
            updateResultCount();  // Zähler

            // The table is attached on the first new hit only, so a search without hits never
            // shows it.
            if (resultTable.getParent() == null) {
                showResultTable();
            }
            pageResultCount++;

            // Once the base view reports more results, showSearchingState is called, which here
            // stops the search and sets the data model's limit flag.
            if (hasMoreResults()) {
                showSearchingState();
            }
        }
    }

    @Override
    protected void showSearchingState() {
        stopSearch();
        foreignModel.setResultLimitReached(true);
    }

    @Override
    protected void resetPage() {
        super.resetPage();
        // Starting a new page clears the limit flag set by showSearchingState.
        foreignModel.setResultLimitReached(false);
    }

    private void refreshResults() {
        // Adds one row per stored hit, in arrival order.
        for (ForeignNoSearchResult obj : shownResults) {
            addResultRow(obj);
        }
    }


    private void addResultRow(final ForeignNoSearchResult result) {
        TableRow row = createRow(result);
        resultTable.addRow(row);
    }


    private TableRow createRow(final ForeignNoSearchResult result) {
        TableRow row = new TableRow();

        SearchResultRowBuilder builder = new SearchResultRowBuilder(foreignModel.getConfig());
        // The goto item has no text; its enabled state is checked per row against whether the
        // entry's part exists in the database, and it opens the part through openPart.
        ActionItem gotoAction = new ActionItem("goto", new ActionItemHandler() {
            @Override
            public String getText() {
                return "";
            }

            @Override
            public void actionPerformed(ResponsiveComponent uiEvent, GuiEvent event) {
                openPart(result);
            }

            public boolean isEnabled() {
                return result.getEntry().getPart().existsInDB();
            }
        });
        // The shown columns come from the data model's result fields, and the row layout follows
        // the view's compact variant.
        builder.fillRow(result, row, null, foreignModel.getResultFields(), false, gotoAction, null, null, isCompactVariant());
        return row;
    }

    private void openPart(final ForeignNoSearchResult result) {
        String matNr = result.getEntry().getFieldValue("U_MATNR");
        String matVer = result.getEntry().getFieldValue("U_MATVER");
        // Nothing is sent unless StringHelper.isEmpty reports the number/version pair as not
        // empty.
        if (!StringHelper.isEmpty(new String[]{matNr, matVer})) {
            // Keys are the table-qualified names of MAT.M_MATNR and MAT.M_VER, index-aligned with
            // matNr and matVer.
            notifyCallback("PartNo", new String[]{SqlHelper.getTableAndFieldName("MAT", "M_MATNR"), SqlHelper.getTableAndFieldName("MAT", "M_VER")}, new String[]{matNr, matVer});
        }
    }

    /**
     * benachrichtigt den Callback
     */
    public void notifyCallback(String action, String[] keys, String[] values) {
        if (callback != null) {
            // Keys and values go as two parallel lists; position i of keys belongs to position i
            // of values.
            callback.onAction(action, Arrays.asList(keys), Arrays.asList(values));
        }
    }

    @Override
    protected void onRefreshed() {
        // With no results shown the display is left untouched.
        if (!shownResults.isEmpty()) {
            refreshResults();
            showResultTable();
        }
    }

}
