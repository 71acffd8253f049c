// Stand-in for the host's search: its search values and fields, the results it collects (each
// once), cancel and finish; a result handler hears of each result and the end.
// Its model is its settings. SearchBase is the same thing under the foreign-number search's names.
package de.cyvelix.apps.etk.base.search.model;

import de.cyvelix.apps.etk.base.config.partlist.EtkDisplayField;
import de.cyvelix.apps.etk.base.config.partlist.EtkDisplayFields;
import de.cyvelix.apps.etk.base.config.search.SearchConfigEntry;
import de.cyvelix.apps.etk.base.project.ProjectContext;

import java.util.ArrayList;
import java.util.List;

public class AbstractSearch {
    protected ProjectContext project;
    protected List<String> searchValues = new ArrayList<>();
    protected EtkDisplayFields<EtkDisplayField> searchFields = new EtkDisplayFields<>();
    /** True when the search fields are merged without their values. */
    protected boolean ignoreSearchValues;
    protected AbstractSearchSettings searchSettings;
    private final List<AbstractSearchResult> results = new ArrayList<>();
    private SearchEventListener resultHandler;
    private volatile boolean cancelled;
    private SearchConfigEntry navTab;

    /** The search of a project; its settings come from initSettings (the report flag is the host's). */
    public AbstractSearch(ProjectContext project, boolean reportSearch) {
        this.project = project;
        initSettings();
    }

    /** Sets the search's settings (a subclass's part). */
    protected void initSettings() {
    }

    /** Builds the result columns from the search fields (a subclass's part). */
    protected void prepareResultFields() {
    }

    /** The fields to search in and their values, in the same order. */
    public void prepareSearch(EtkDisplayFields<?> fields, List<String> values) {
        searchFields.clear();
        for (EtkDisplayField field : fields.getFields()) {
            searchFields.addField(field);
        }
        searchValues = new ArrayList<>(values);
    }

    public void setSearchParameters(EtkDisplayFields<?> fields, List<String> values) {
        prepareSearch(fields, values);
    }

    /** The search's settings (its model). */
    public AbstractSearchSettings getSearchModel() {
        return searchSettings;
    }

    public AbstractSearchSettings getListModel() {
        return getSearchModel();
    }

    public AbstractSearchSettings getDataModel() {
        return getSearchModel();
    }

    /** The page entry the search belongs to. */
    public void setNavTab(SearchConfigEntry navTab) {
        this.navTab = navTab;
    }

    /** Starts a new run: no results, not cancelled, the result columns built. */
    public void prepareSearch() {
        results.clear();
        cancelled = false;
        prepareResultFields();
    }

    public void setResultHandler(SearchEventListener resultHandler) {
        this.resultHandler = resultHandler;
    }

    /** True when no equal result was collected yet. */
    public boolean isNewResult(AbstractSearchResult result) {
        return !results.contains(result);
    }

    /** Collects the result and hands it to the result handler. */
    public void addSearchResult(AbstractSearchResult result) {
        results.add(result);
        if (resultHandler != null) {
            resultHandler.onItemsFound(result);
        }
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** Shows a status text in the host's progress display, which the stand-in doesn't have (the numbers: -1 none). */
    public void showProgress(String text, int current, int max) {
    }

    /** Ends the run: the result handler hears that it was cancelled, or how many results there were (and if none). */
    public void finishSearch() {
        if (resultHandler == null) {
            return;
        }
        if (cancelled) {
            resultHandler.onSearchStopped();
            return;
        }
        if (results.isEmpty()) {
            resultHandler.onEmptyResult();
        }
        resultHandler.onSearchFinished(new SearchOutcome(results.size(), false));
    }

    /** Hands a failure to the result handler; without one it is thrown on. */
    public void handleException(RuntimeException exception) {
        if (resultHandler == null) {
            throw exception;
        }
        resultHandler.onSearchFailed(exception);
    }

    /** A search needs at least one value that is more than wildcards. */
    public boolean hasValidSearchConstraints() {
        for (String value : searchValues) {
            if (value != null && !WildCardSettings.removeWildCards(value).trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
