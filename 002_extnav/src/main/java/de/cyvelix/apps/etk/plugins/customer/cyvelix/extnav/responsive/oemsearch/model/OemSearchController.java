package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.oemsearch.model;

import de.cyvelix.apps.etk.base.config.partlist.EtkDisplayField;
import de.cyvelix.apps.etk.base.config.partlist.EtkDisplayFields;
import de.cyvelix.apps.etk.base.db.EtkDbsHelper;
import de.cyvelix.apps.etk.base.db.search.SqlSearchQuery;
import de.cyvelix.apps.etk.base.forms.FormContext;
import de.cyvelix.apps.etk.base.project.ProjectContext;
import de.cyvelix.apps.etk.base.project.filter.FilterMode;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.apps.etk.base.search.model.AbstractSearch;
import de.cyvelix.apps.etk.base.search.model.ModuleSearchCache;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.ExtNavPlugin;
import de.cyvelix.framework.modules.db.DBActionOrigin;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.db.DBDataSet;
import de.cyvelix.framework.modules.gui.misc.logger.LogType;
import de.cyvelix.framework.modules.gui.misc.logger.Logger;
import de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler;
import de.cyvelix.util.DwException;
import de.cyvelix.util.sql.SQLStringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Searches table U_OEMNO, drops rows rejected by the display filter or belonging to assemblies
 * invalid in the search cache, and keeps one result per brand and OEM number.
 */
public class OemSearchController extends AbstractSearch {

    /**
     * Same object as searchSettings once initSettings has run. This reference keeps the
     * OemSearchModel type.
     */
    OemSearchModel settings;

    /**
     * Anzuzeigende Resultfelder (Primärkeyfelder + konfigurierte Anzeigefelder)
     */
    protected EtkDisplayFields resultFields = new EtkDisplayFields();
    /**
     * Parallel to resultFields. Every added field adds exactly one value, so index i in both lists
     * belongs together.
     */
    protected List<String> resultValues = new ArrayList<String>();


    /**
     * Created anew at the start of each search and released in its finally block, so it is valid
     * only while search runs.
     */
    protected ModuleSearchCache searchCache;
    private int searchedCount;
    /**
     * The caller's set is kept, not copied, so later changes to it show in the next search's
     * cache.
     */
    private Set<AssemblyId> assemblyIds;

    /**
     * Konstruktor
     *
     * @param project                  Projekt
     * @param assemblyIdsToConsider List of ids to include in the search.
     */
    public OemSearchController(ProjectContext project, Set<AssemblyId> assemblyIdsToConsider, boolean reportSearch) {
        super(project, reportSearch);
        this.assemblyIds = assemblyIdsToConsider;
    }

    /**
     * Fischt die neuen Felder ab und baut diese in die Zielfelder und Zielwerte ein
     *
     * @param targetFields  Feldliste aus den vorherigen Suchen
     * @param targetValues  Feldwerte aus den vorherigen Suchen
     * @param sourceFields  Zusätzliche Feldliste
     * @param sourceValues  Zusätzliche Feldwerte oder <code>null</code>
     */
    protected void mergeResultFields(EtkDisplayFields targetFields, List<String> targetValues, EtkDisplayFields sourceFields, List<String> sourceValues) {
        // Fields are compared by their combined table and field name, so a source field already in
        // the target is not added twice.
        Set<String> targetFieldNames = new HashSet<>();
        // Only keys of fields already in the target are collected, so two equal fields within
        // sourceFields are both added.
        for (EtkDisplayField field : (List<EtkDisplayField>) targetFields.getFields()) {
            targetFieldNames.add(SQLStringUtils.makeTableAndFieldName(field.getKey().getTableName(), field.getKey().getFieldName()));
        }
        // sourceValues must be indexed like sourceFields. Every added field adds exactly one
        // value, which keeps targetValues parallel to targetFields.
        for (int i = 0; i < sourceFields.size(); i++) {
            EtkDisplayField field = sourceFields.getField(i);
            EtkDisplayField cloneField = new EtkDisplayField();
            cloneField.assign(field);
            // A clone is added so the source field stays unchanged.
            cloneField.setUsageField(false);
            String fieldNameToCheck = SQLStringUtils.makeTableAndFieldName(field.getKey().getTableName(), field.getKey().getFieldName());
            if (!targetFieldNames.contains(fieldNameToCheck)) {
                targetFields.addField(cloneField);
                if (sourceValues != null) {
                    targetValues.add(sourceValues.get(i));
                } else {
                    targetValues.add("");
                }
            }
        }

        // Ensures every column of table U_OEMNO is a result field, so readResults fetches all of
        // them.
        addOemNoFields(targetFields, targetValues);

        // Den definierten Sprachfeldern wird die Sprache des Projektes zugewiesen.
        for (EtkDisplayField field : (List<EtkDisplayField>) targetFields.getFields()) {
            if (field.isMultiLanguage()) {
                field.setLanguage(project.getDbLanguage());
            }
        }
    }

    /**
     * Passes U_OEMNO as the table, so a column already present under that table and name is not
     * added again.
     */
    protected void addOemNoFields(EtkDisplayFields targetFields, List<String> targetValues) {
        EtkDisplayFields oemNoFields = EtkDbsHelper.getDisplayFieldsForTable("U_OEMNO", project);
        for (EtkDisplayField oemField : (List<EtkDisplayField>) oemNoFields.getFields()) {
            addMissingField(oemNoFields, targetFields, targetValues, "U_OEMNO", oemField.getKey().getFieldName());
        }
    }

    /**
     * Adds a clone only if the source has the field and the target lacks it. The empty value keeps
     * the values list parallel to the fields.
     */
    protected void addMissingField(EtkDisplayFields source, EtkDisplayFields target, List<String> targetValues, String tableName, String fieldName) {
        EtkDisplayField existingMetaField = source.getFieldByName("U_OEMNO", fieldName, false);
        if (existingMetaField != null) {
            if (target.getFieldByName(tableName, fieldName, false) == null) {
                EtkDisplayField cloneField = new EtkDisplayField();
                cloneField.assign(existingMetaField);
                target.addField(cloneField);
                targetValues.add("");
            }
        }
    }

    /**
     * Fügt ein gefundenes Suchergebnis in das Ergebnis-Dialog ein
     *
     * @param entry
     */
    protected void addResult(ExtNavEtkDataOemEntry entry) {
        // Duplicates are judged by OemSearchResult equality, which uses only brand and OEM number.
        OemSearchResult result = new OemSearchResult(project, searchValues, searchSettings.getResultFieldConfig().getFieldList(), searchSettings.getMechanicEntry());
        result.setEntry(entry);
        // Verringert die Anzahl der Ergebnisse (doppelte Einträge mit anderer guid werden ausgefiltert)
        if (isNewResult(result)) {
            super.addSearchResult(result);
        }
    }

    /**
     * Einlesen der Suchergebnisse der übergebenen SQL-Abfrage
     *
     * @param resultSet
     * @param fields
     * @throws DwException
     */
    protected void readResults(DBDataSet resultSet, EtkDisplayFields fields) throws DwException {
        // A search cancelled before reading adds no results.
        if (isCancelled()) {
            return;
        }
        // Column names in display-field order; they select the record values for each row.
        List<String> resultFieldNames = new ArrayList<>();
        for (EtkDisplayField resultField : (List<EtkDisplayField>) fields.getFields()) {
            resultFieldNames.add(resultField.getKey().getFieldName());
        }

        // Evaluated once for the whole result set rather than per row.
        boolean relevantFilter = project.isFeatureEnabled("AnzeigeFilter") && project.getFilter().isFilterActive();
        while (resultSet.next()) {
            // Record values are read by column name, in the order of resultFieldNames.
            DBDataObjectAttributes resultAttributes = DBDataObjectAttributes.getFromRecord(resultSet.getRecord(resultFieldNames), DBActionOrigin.FROM_DB);
            ExtNavEtkDataOemEntry entry = new ExtNavEtkDataOemEntry(project, resultAttributes);

                // Prüfen auf Anzeigefilter

            boolean filterOk = true;
            if (relevantFilter) {
                // The filter is applied in display mode. A row it rejects skips the cache check
                // below.
                filterOk &= project.getFilter().checkFilter(entry, project.getDbLanguage(), FilterMode.DISPLAY);
            }

            // The root assembly skips the cache check. Any other assembly must be valid in the
            // cache built from the given assembly ids.
            if (filterOk && !entry.getAssemblyId().equals(AssemblyId.getRootId())) {
                filterOk &= searchCache.isAssemblyValid(entry.getAssemblyId(), true);
            }

            // Counts every row read, accepted or not, so progress shows rows scanned, not hits.
            searchedCount ++;
            updateProgress();

            if (filterOk) {
                addResult(entry);
            }

            // Cancellation is checked after each row, so the current row is still added.
            if (isCancelled()) {
                break;
            }
        }
    }

    private void updateProgress() {
        // A count of zero shows empty text.
        if (searchedCount > 0) {
            showProgress(Integer.toString(searchedCount) + " "
                              + TranslationHandler.translate("!!Datensätze wurden durchsucht"), -1, -1);
        } else {
            showProgress("", -1, -1);
        }
    }

    /**
     * Initialisiert den Suchcache
     */
    protected void initSearchCache() {
        prepareSearch();
        // The cache must exist before readResults and is released in search's finally block.
        searchCache = ModuleSearchCache.create(project, assemblyIds, true);
    }

    public void search(FormContext formContext) throws DwException {
        // Reset first, so the progress count starts at 0 for each search.
        searchedCount = 0;
        // Called before the try block. If it throws, neither finishSearch nor releaseSearchCache
        // runs.
        initSearchCache();
        DBDataSet rs = null;
        try {
            // Checked after the cache is created. An early return still passes through finally,
            // which finishes the search and releases the cache.
            if (!hasValidSearchConstraints()) {
                Logger.log(ExtNavPlugin.debugLogger, LogType.DEBUG, "Requested search aborted. Invalid search constraints.");
                return;
            }
            SqlSearchQuery ssq = new SqlSearchQuery(project, "U_OEMNO");
            ssq.setCaseInsensitive(settings.isCaseInSensitive());
            // searchFields and searchValues form the conditions, and resultFields the selected
            // columns. The same resultFields go to readResults, so the names it reads match the
            // query.
            ssq.buildSearch("U_OEMNO", searchFields, searchValues, resultFields, null, searchSettings.getSearchOptions());
            rs = ssq.execute();
            readResults(rs, resultFields);
        } catch (RuntimeException e) {
            // Only runtime exceptions are handled. A DwException propagates after finally has run.
            handleException(e);
        } finally {
            if (rs != null) {
                rs.close();
            }
            // The search is finished before the cache is released.
            finishSearch();
            releaseSearchCache();
        }
    }

    private void releaseSearchCache() {
        ModuleSearchCache.release(searchCache);
    }

    /**
     * Initialisation of the search settings
     */
    protected void initSettings() {
        // All settings are read below this config path.
        settings = new OemSearchModel(project, "Plugin/SerialStart/General/OEMNo");
        // Both references point to the same object; settings keeps the OEM-specific type for
        // isCaseInSensitive and isEmptySearch.
        searchSettings = settings;
    }

    protected void prepareResultFields() {
        // Both lists are cleared first, so they start empty and equal in length before merging.
        resultFields.clear();
        resultValues.clear();
        // When search values are ignored, each merged field gets an empty value.
        if (ignoreSearchValues) {
            mergeResultFields(resultFields, resultValues, searchFields, null);
        } else {
            mergeResultFields(resultFields, resultValues, searchFields, searchValues);
        }
    }

    @Override
    public boolean hasValidSearchConstraints() {
        // Empty search is special:
        // If there is no restricting search field value and the settings demand empty search execute search will be executed mostly empty
        if (searchValues.isEmpty()) {
            if (settings.isEmptySearch()) {
                return true;
            }
        }
        // No other special case for empty search: Call super
        return super.hasValidSearchConstraints();
    }
}
