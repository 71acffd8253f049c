// Stand-in for the host's search form of the extended navigation: a page (ExtNavPage) that searches a field
// of a table for a value, lists the hit rows in its result grid and tells its listeners.
package de.cyvelix.apps.etk.base.extnav.forms.common;

import de.cyvelix.apps.etk.base.extnav.ExtNavSearchCriteria;
import de.cyvelix.apps.etk.base.extnav.NavigationInfo;
import de.cyvelix.apps.etk.base.extnav.NavigationTarget;
import de.cyvelix.apps.etk.base.extnav.forms.pages.ExtNavPage;
import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.DataConnector;
import de.cyvelix.apps.etk.base.forms.FormConnector;
import de.cyvelix.apps.etk.base.forms.events.OnChangeEvent;
import de.cyvelix.apps.etk.base.forms.events.OnDblClickEvent;
import de.cyvelix.apps.etk.base.forms.events.OnSearchEndListener;
import de.cyvelix.apps.etk.base.forms.events.OnSearchFinishedEvent;
import de.cyvelix.apps.etk.base.forms.events.OnSelectEvent;
import de.cyvelix.apps.etk.base.forms.events.OnSelectionEvent;
import de.cyvelix.apps.etk.base.forms.events.OnStartSearchEvent;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.framework.modules.gui.controls.table.GuiTable;
import de.cyvelix.framework.modules.gui.controls.table.GuiTableRow;
import de.cyvelix.framework.modules.gui.event.Event;
import de.cyvelix.framework.modules.gui.event.EventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AbstractExtNavSearchForm extends ExtNavPage {
    private GuiTable resultGrid = newGrid();
    private final List<DBDataObjectAttributes> results = new ArrayList<>();
    private final List<OnChangeEvent> changeEvents = new ArrayList<>();
    private final List<OnDblClickEvent> dblClickEvents = new ArrayList<>();
    private final List<Runnable> selectEvents = new ArrayList<>();
    private final List<OnStartSearchEvent> startSearchEvents = new ArrayList<>();
    private final List<OnSearchFinishedEvent> searchFinishedEvents = new ArrayList<>();
    private final List<OnSearchEndListener> searchEndListeners = new ArrayList<>();
    private String tableName = "";
    private String searchFieldName = "";
    private boolean upperCase;
    private boolean wildCard;
    private boolean exactMatch;
    private boolean caseInsensitive;
    private boolean autoSearch;
    private boolean searchActive;
    private GuiPanel resultPanel;

    public AbstractExtNavSearchForm(AbstractForm parentForm, DataConnector dataConnector) {
        super(parentForm, dataConnector);
    }

    public AbstractExtNavSearchForm(FormConnector connector, AbstractForm parentForm) {
        super(connector, parentForm);
    }

    public void setSearchConfigPath(String configPath) {
        setConfigKey(configPath);
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setSearchFieldName(String fieldName) {
        this.searchFieldName = fieldName;
    }

    public void setSearchField(String fieldName) {
        setSearchFieldName(fieldName);
    }

    public void setUpperCase(boolean upperCase) {
        this.upperCase = upperCase;
    }

    public void setWildCard(boolean wildCard) {
        this.wildCard = wildCard;
    }

    public void setExactMatch(boolean exactMatch) {
        this.exactMatch = exactMatch;
    }

    public void setExactSearch(boolean exactSearch) {
        setExactMatch(exactSearch);
    }

    public void setCaseInsensitive(boolean caseInsensitive) {
        this.caseInsensitive = caseInsensitive;
    }

    public void setAutoSearch(boolean autoSearch) {
        this.autoSearch = autoSearch;
    }

    public void setSearchActive(boolean searchActive) {
        this.searchActive = searchActive;
    }

    /** The panel the result grid is shown in. */
    public void setResultPanel(GuiPanel resultPanel) {
        this.resultPanel = resultPanel;
        resultPanel.addChild(resultGrid);
    }

    public void setParentPanel(GuiPanel parentPanel) {
        setResultPanel(parentPanel);
    }

    public GuiTable getResultGrid() {
        return resultGrid;
    }

    /** The search runs in the caller's thread, so none is running between calls. */
    public boolean isSearchRunning() {
        return false;
    }

    public void cancelSearch() {
    }

    /**
     * Searches the field ("TABLE.FIELD", or a field of the set table, else of the first table holding it) for the value, lists the hit
     * rows in the result grid and tells the start and end listeners.
     */
    public void startSearch(Object searchContext, String tableAndField, String value) {
        for (OnStartSearchEvent event : new ArrayList<>(startSearchEvents)) {
            event.onStartSearch();
        }
        String table = tableName;
        String field = tableAndField;
        if (tableAndField.contains(".")) {
            table = tableAndField.substring(0, tableAndField.indexOf('.'));
            field = tableAndField.substring(tableAndField.indexOf('.') + 1);
        }
        if (table.isEmpty()) {
            for (String name : getProject().getDbLayer().getTableNames()) {
                if (table.isEmpty() && getProject().getDbLayer().getFieldNames(name).contains(field)) {
                    table = name;
                }
            }
        }
        clearResults();
        if (getProject().getDB().tableExists(table)) {
            for (DBDataObjectAttributes row : getProject().getDB().getRows(table)) {
                if (matches(row.getFieldValue(field), value) && acceptRecord(row)) {
                    results.add(row);
                    resultGrid.addRow(createResultRow(row));
                }
            }
        }
        for (OnSearchFinishedEvent event : new ArrayList<>(searchFinishedEvents)) {
            event.onSearchFinished();
        }
        for (OnSearchEndListener listener : new ArrayList<>(searchEndListeners)) {
            listener.onSearchEnd();
        }
    }

    public void runSearch(Object searchContext, String fieldName, String value) {
        startSearch(searchContext, fieldName, value);
    }

    private boolean matches(String fieldValue, String searchValue) {
        String value = upperCase ? searchValue.toUpperCase() : searchValue;
        if (wildCard || value.contains("*") || value.contains("?")) {
            String regex = Pattern.quote(value).replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q");
            if (!exactMatch) {
                regex = ".*" + regex + ".*";
            }
            return Pattern.compile(regex, caseInsensitive ? Pattern.CASE_INSENSITIVE : 0).matcher(fieldValue).matches();
        }
        if (exactMatch) {
            return caseInsensitive ? fieldValue.equalsIgnoreCase(value) : fieldValue.equals(value);
        }
        return caseInsensitive ? fieldValue.toLowerCase().contains(value.toLowerCase()) : fieldValue.contains(value);
    }

    /** The grid's row of a hit: its record, a cell per field. */
    protected GuiTableRow createResultRow(DBDataObjectAttributes row) {
        GuiTableRow tableRow = new ExtNavResultTable.Row(row);
        for (String fieldName : row.keySet()) {
            tableRow.addTextCell(row.getFieldValue(fieldName));
        }
        return tableRow;
    }

    /** Whether the hit is listed; the base form lists every hit. */
    protected boolean acceptRecord(DBDataObjectAttributes attributes) {
        return true;
    }

    /** A result grid: the user's selection and double click on it go to this form's listeners. */
    private GuiTable newGrid() {
        GuiTable grid = new ExtNavResultTable();
        grid.addEventListener(new EventListener("tableSelectionEvent") {
            @Override
            public void fire(Event event) {
                if (grid.getSelectedRowIndex() >= 0) {
                    onRowSelected(grid.getRow(grid.getSelectedRowIndex()));
                }
                selectResult();
            }
        });
        grid.addEventListener(new EventListener("mouseDoubleClickedEvent") {
            @Override
            public void fire(Event event) {
                for (OnDblClickEvent listener : new ArrayList<>(dblClickEvents)) {
                    listener.onDblClick();
                }
                fireDblClick();
            }
        });
        return grid;
    }

    /** The user selected a row of the result grid; a form that reacts overrides it. */
    protected void onRowSelected(GuiTableRow row) {
    }

    /** Where the selected hit leads: its assembly (U_MODNO, U_MODVER); else the page's (its result form's). */
    @Override
    public NavigationTarget getNavigationTarget() {
        DBDataObjectAttributes selection = getSelection();
        return (selection != null) ? new NavigationTarget(selection.getFieldValue("U_MODNO"), selection.getFieldValue("U_MODVER")) : super.getNavigationTarget();
    }

    /** The hit row selected in the result grid; null without a selection. */
    public DBDataObjectAttributes getSelection() {
        int index = resultGrid.getSelectedRowIndex();
        return ((index >= 0) && (index < results.size())) ? results.get(index) : null;
    }

    /** Tells the selection listeners that a hit was chosen. */
    public void selectResult() {
        for (Runnable event : new ArrayList<>(selectEvents)) {
            event.run();
        }
    }

    public void afterSelectionApplied() {
        for (OnChangeEvent event : new ArrayList<>(changeEvents)) {
            event.onChange();
        }
    }

    /** Hands a search filter (fields and values) to the page it names: the start window's jump. */
    public void applySearchFilter(String pageId, List<String> fieldNames, List<String> values) {
        if (onJumpToPageEvent != null) {
            onJumpToPageEvent.onJumpToPage(pageId, fieldNames, values);
        }
    }

    public ExtNavSearchCriteria fillSearchCriteria(ExtNavSearchCriteria criteria) {
        DBDataObjectAttributes selection = getSelection();
        if (selection != null) {
            criteria.value = selection.getFieldValue(searchFieldName);
        }
        return criteria;
    }

    public ExtNavSearchCriteria fillCriteria(ExtNavSearchCriteria criteria) {
        return fillSearchCriteria(criteria);
    }

    public NavigationInfo fillNavigationInfo(NavigationInfo info) {
        info.setRecord(getSelection());
        return info;
    }

    public void addOnChangeEvent(OnChangeEvent event) {
        changeEvents.add(event);
    }

    public void addChangeListener(OnChangeEvent listener) {
        addOnChangeEvent(listener);
    }

    public void addOnDblClickEvent(OnDblClickEvent event) {
        dblClickEvents.add(event);
    }

    public void addDblClickListener(OnDblClickEvent listener) {
        addOnDblClickEvent(listener);
    }

    public void addOnSelectEvent(OnSelectEvent event) {
        selectEvents.add(event::onSelect);
    }

    public void addSelectionListener(OnSelectionEvent listener) {
        selectEvents.add(listener::onSelection);
    }

    public void setOnSelectionEvent(OnSelectionEvent event) {
        addSelectionListener(event);
    }

    public void addOnStartSearchEvent(OnStartSearchEvent event) {
        startSearchEvents.add(event);
    }

    public void addStartSearchListener(OnStartSearchEvent listener) {
        addOnStartSearchEvent(listener);
    }

    public void addOnSearchFinishedEvent(OnSearchFinishedEvent event) {
        searchFinishedEvents.add(event);
    }

    public void setOnSearchFinishedEvent(OnSearchFinishedEvent event) {
        addOnSearchFinishedEvent(event);
    }

    public void removeOnSearchFinishedEvent(OnSearchFinishedEvent event) {
        searchFinishedEvents.remove(event);
    }

    public void addSearchEndListener(OnSearchEndListener listener) {
        searchEndListeners.add(listener);
    }

    /** Reads the configuration; the search reads its settings as they are set. */
    public void loadConfiguration() {
    }

    public void loadDisplayFields() {
    }

    public void loadResultFields() {
    }

    public void initialize() {
    }

    public void dispose() {
        clearResults();
    }

    /** Empties the hits: a new, empty result grid takes the old one's place. */
    public void clearResults() {
        results.clear();
        GuiTable emptyGrid = newGrid();
        if (resultPanel != null) {
            resultPanel.removeChild(resultGrid);
            resultPanel.addChild(emptyGrid);
        }
        resultGrid = emptyGrid;
    }
}
