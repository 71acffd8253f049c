package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.foreignnosearch.model;

import de.cyvelix.apps.etk.base.config.partlist.DisplayField;
import de.cyvelix.apps.etk.base.config.partlist.DisplayFieldList;
import de.cyvelix.apps.etk.base.db.TableFieldHelper;
import de.cyvelix.apps.etk.base.db.query.TableSearchQuery;
import de.cyvelix.apps.etk.base.forms.FormContext;
import de.cyvelix.apps.etk.base.project.ProjectContext;
import de.cyvelix.apps.etk.base.project.filter.FilterMode;
import de.cyvelix.apps.etk.base.search.model.SearchBase;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.ExtNavPlugin;
import de.cyvelix.framework.modules.db.DBActionOrigin;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.db.RecordSet;
import de.cyvelix.framework.modules.gui.misc.logger.LogType;
import de.cyvelix.framework.modules.gui.misc.logger.LogWriter;
import de.cyvelix.framework.modules.gui.misc.translation.Translator;
import de.cyvelix.util.CheckedException;
import de.cyvelix.util.sql.SqlUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Searches table U_FOREIGNNO. Each record becomes an entry, optionally passes the project filter,
 * and is then added as a result.
 */
public class ForeignNoSearchModel extends SearchBase {

    /**
     * Set by initSearchSettings and the same object as super.settings. search and isSearchValid
     * read it, so it must be initialised before either runs.
     */
    ForeignNoSearchDataModel searchSettings;

    /**
     * Liste der Felder für die Suche
     */
    protected DisplayFieldList searchFields = new DisplayFieldList();

    /**
     * Liste der Bezeichnungen für {@link #searchFields}
     */
    protected List<String> searchFieldLabels = new ArrayList<>();

    /**
     * Records read in the current search, hidden ones included. beforeSearch sets it back to 0.
     */
    private int foundCount;

    public ForeignNoSearchModel(ProjectContext project, boolean initializeGuiElements) {
        super(project, initializeGuiElements);
    }




    /**
     * Führt die beiden Feldlisten zur endgültigen {@link DisplayFieldList} und
     * deren zugeordneten Liste von Labels {@code searchFieldLabels} zusammen.
     */
    protected void mergeFields(DisplayFieldList fields1, List<String> label1, DisplayFieldList fields2, List<String> label2) {
        // Keys combine table and field name from fields1. A fields2 entry that is already present
        // is skipped together with its label, so fields and labels stay aligned by index.
        Set<String> fieldNames = new HashSet<>();
        for (DisplayField field : fields1.getFields()) {
            fieldNames.add(SqlUtils.getTableAndFieldName(field.getDefinition().getTableName(), field.getDefinition().getFieldName()));
        }

        // Keys are collected from fields1 once, before this loop, so two fields2 entries with the
        // same key are both added. For example, if fields1 holds A and fields2 holds A and B with
        // labels x and y, only B and y are appended.
        for (int i = 0; i < fields2.size(); i++) {
            DisplayField field = fields2.getField(i);
            DisplayField newField = new DisplayField();
            newField.assign(field);
            // Copies are added rather than the originals, marked as not usage fields.
            newField.setUsageField(false);
            String fieldKey = SqlUtils.getTableAndFieldName(field.getDefinition().getTableName(),
                    field.getDefinition().getFieldName());
            if (!fieldNames.contains(fieldKey)) {
                fields1.addField(newField);
                // Without label2 an empty label is added, so labels stay aligned by index with
                // fields1.
                if (label2 != null) {
                    label1.add(label2.get(i));
                } else {
                    label1.add("");
                }
            }
        }
        // All U_FOREIGNNO columns not yet present are appended after the given fields, so the
        // given fields keep their order ahead of them.
        addForeignNoFields(fields1, label1);
        // nachträgliches Setzen der Sprache
        for (DisplayField field : fields1.getFields()) {
            if (field.isMultiLanguage()) {
                field.setLanguage(project.getDbLanguage());
            }
        }
    }

    /**
     * Appends every defined U_FOREIGNNO column the list still lacks, each with an empty label. A
     * column already present, from either field list, keeps its position.
     */
    protected void addForeignNoFields(DisplayFieldList mergedSearchFields, List<String> mergedSearchFieldLabels) {
        DisplayFieldList definiedFields = TableFieldHelper.getTableFields("U_FOREIGNNO", project);
        for (DisplayField usedField : definiedFields.getFields()) {
            addFieldIfMissing(definiedFields, mergedSearchFields, mergedSearchFieldLabels, "U_FOREIGNNO", usedField.getDefinition().getFieldName());
        }
    }

    protected void addFieldIfMissing(DisplayFieldList definiedFields, DisplayFieldList mergedSearchFields, List<String> mergedSearchFieldLabels, String tableName, String fieldName) {
        // The lookup always uses U_FOREIGNNO, whatever tableName says. A field not defined there
        // is skipped.
        DisplayField fieldRef = definiedFields.findField("U_FOREIGNNO", fieldName, false);
        if (fieldRef == null) {
            return;
        }
        // The clone is added only when tableName and fieldName are not yet in the merged list. It
        // always gets an empty label, so both lists stay the same length.
        if (mergedSearchFields.findField(tableName, fieldName, false) == null) {
            DisplayField fieldClone = new DisplayField();
            fieldClone.assign(fieldRef);
            mergedSearchFields.addField(fieldClone);
            mergedSearchFieldLabels.add("");
        }
    }

    /**
     * Each result gets searchValues as its labels and the configured display fields. isNewResult
     * decides by equality on foreign number and brand, so a later record with the same pair is
     * dropped.
     */
    protected void addResult(ExtNavEtkDataForeignNoEntry entry) {
        ForeignNoSearchResult result = new ForeignNoSearchResult(project, searchValues, settings.getDisplayFields().getFieldList(), settings.getMechanicData());
        result.setEntry(entry);

        // Mehrfache Ergebnisse filtern
        if (isNewResult(result)) {
            super.addSearchResult(result);
        }
    }

    protected void readRecords(RecordSet resultSet, DisplayFieldList selectFields) throws CheckedException {
        // A search cancelled before reading adds nothing. search() still closes the record set.
        if (isCanceled()) {
            return;
        }
        // Only field names are collected, so the record is read by column name, whatever the
        // table.
        List<String> fieldList = new ArrayList<>();
        for (DisplayField selectField : selectFields.getFields()) {
            fieldList.add(selectField.getDefinition().getFieldName());
        }

        // Filtering is decided once per search. It applies only when option AnzeigeFilter is set
        // and the filter is active.
        boolean doFilter = project.isOptionSet("AnzeigeFilter") && project.getFilter().isActive();

        while (resultSet.next()) {
            DBDataObjectAttributes attrs = DBDataObjectAttributes.getFromRecord(resultSet.getRecord(fieldList),
                    DBActionOrigin.FROM_DB);

            ExtNavEtkDataForeignNoEntry entry = new ExtNavEtkDataForeignNoEntry(project,
                    attrs);
            boolean isVisible = true;
            if (doFilter) {
                isVisible &= (project.getFilter().checkFilter(entry, project.getDbLanguage(), FilterMode.SEARCH));
            }
            // Statistik
            foundCount++;
            // Every record read is counted, including those the filter hides, so the status shows
            // records searched, not results.
            updateStatus();
            if (isVisible) {
                addResult(entry);
            }
            // Cancellation is checked after each record, so at most the current record is added
            // after a cancel.
            if (isCanceled()) {
                break;
            }
        }
    }

    private void updateStatus() {
        // A count of zero clears the status text.
        if (foundCount > 0) {
            showStatus(Integer.toString(foundCount) + " " + Translator.translate("!!Datensätze wurden durchsucht"), -1, -1);
        } else {
            showStatus("", -1, -1);
        }
    }


    protected void beforeSearch() {
        // Runs at the start of every search, so the counter starts at 0 and resetSearch runs
        // before any new result is added.
        foundCount = 0;
        resetSearch();
    }


    public void search(FormContext formContext) throws CheckedException {
        // Runs before validation, so even a rejected search starts from a reset state.
        beforeSearch();
        RecordSet resultSet = null;
        try {
            if (!isSearchValid()) {
                LogWriter.log(ExtNavPlugin.debugLogger, LogType.DEBUG,
                        "Requested search aborted. Invalid search constraints.");
                return;
            }
            TableSearchQuery searchQuery = new TableSearchQuery(project, "U_FOREIGNNO");
            searchQuery.setCaseInsensitive(searchSettings.isCaseInSensitive());

            // baseSearchFields and searchValues form the conditions, and searchFields the selected
            // columns. readRecords gets the same searchFields, so the names it reads match the
            // selected columns.
            searchQuery.prepare("U_FOREIGNNO", baseSearchFields, searchValues, searchFields, null, settings.getWildCardSettings());
            resultSet = searchQuery.execute();

            readRecords(resultSet, searchFields);
        } catch (RuntimeException e) {
            // Only runtime exceptions are handled here. A CheckedException from prepare, execute
            // or readRecords propagates after the finally block.
            handleException(e);
        } finally {
            // The record set is closed and searchFinished runs on every path, including an invalid
            // search and exceptions.
            if (resultSet != null) {
                resultSet.close();
            }
            searchFinished();
        }
    }

    protected void initSearchSettings() {
        // Settings are read below this config path. super.settings must be the same object, since
        // addResult and search read from it.
        searchSettings = new ForeignNoSearchDataModel(project, "Plugin/SerialStart/General/ForeignNo");
        super.settings = searchSettings;
    }

    /**
     * Both lists are cleared first, so they start empty and equal in length before merging.
     */
    protected void resetSearchFields() {
        searchFields.clear();
        searchFieldLabels.clear();
        // In extended mode no labels are passed, so every merged field gets an empty label.
        // Otherwise the search values are used as labels, by index.
        if (super.extendedMode == true) {
            mergeFields(searchFields, searchFieldLabels, super.baseSearchFields, null);
        } else {
            mergeFields(searchFields, searchFieldLabels, super.baseSearchFields, super.searchValues);
        }
    }

    @Override
    public boolean isSearchValid() {
        // With no search values the search is valid if empty search is enabled. Otherwise the base
        // rule decides.
        if (searchValues.isEmpty()) {
            if (searchSettings.isEmptySearch()) {
                return true;
            }
        }
        return super.isSearchValid();
    }
}
