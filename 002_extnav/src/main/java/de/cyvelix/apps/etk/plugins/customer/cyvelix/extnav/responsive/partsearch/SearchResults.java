/*
 * Collects search hits for a wildcard value over one or more attribute fields and turns each hit
 * into display cells from a configured field list. A record is tested with matchesSearch and, if
 * needed, matchesAssembly, which reads the record's kVari/kVer fields and resolves them into
 * navigation nodes, either by an existence check or by reading structure records from STRUKT.
 * getDisplayValues builds the cells for a row, and isDuplicate compares a candidate row only with
 * rows already stored through addEntry, so a row has to be checked before it is added. A separate
 * counter with an expanded flag is kept alongside the rows, and collapsing resets the counter.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.partsearch;

import de.cyvelix.apps.etk.base.config.partlist.DisplayFieldList;
import de.cyvelix.apps.etk.base.db.Database;
import de.cyvelix.apps.etk.base.extnav.ExtNavigation;
import de.cyvelix.apps.etk.base.extnav.NavigationNode;
import de.cyvelix.apps.etk.base.project.ProjectContext;
import de.cyvelix.apps.etk.base.project.base.AssemblyFactory;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.serialnosearch.navigation.SerialNoNavigation;
import de.cyvelix.framework.modules.db.DBDataObjectAttribute;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.db.etkrecord.EtkRecord;
import de.cyvelix.framework.modules.gui.misc.CellContent;
import de.cyvelix.framework.modules.gui.misc.DisplayValue;
import de.cyvelix.framework.modules.gui.misc.logger.LogChannels;
import de.cyvelix.framework.modules.gui.misc.logger.LogType;
import de.cyvelix.framework.modules.gui.misc.logger.LogWriter;
import de.cyvelix.util.WildcardMatcher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Result class holding the result of a search object/keyword over the given fields
 */
public class SearchResults {

    /**
     * Rows are kept in insertion order. getEntries exposes them read-only, and isDuplicate scans
     * them one by one.
     */
    private List<ResultRow> entries = new ArrayList<ResultRow>();
    private boolean expanded = false;
    /**
     * This counter is independent of the number of entries. It changes only through
     * incrementCount, resetCount and setExpanded(false).
     */
    private int count = 0;
    private DisplayFieldList partList;
    /**
     * The list-taking constructor stores the caller's list itself, so later changes to that list
     * alter which fields matchesSearch checks.
     */
    private List<String> fieldNames;
    private String searchValue;
    private ProjectContext project;
    private String kVariFieldName;
    private String kVerFieldName;
    /**
     * In loadAssemblies this flag chooses a plain existence check over a STRUKT lookup. It is also
     * passed on to SerialNoNavigation.findAssembly.
     */
    private boolean existsOnly;

    /**
     * Shared setup for both public constructors, each of which then fills fieldNames.
     */
    private SearchResults(DisplayFieldList partList, String searchValue, ProjectContext project, String kVariFieldName, String kVerFieldName, boolean existsOnly) {
        this.partList = partList;
        this.searchValue = searchValue;
        this.project = project;
        this.kVariFieldName = kVariFieldName;
        this.kVerFieldName = kVerFieldName;
        this.existsOnly = existsOnly;
    }

    /**
     * The single field is wrapped in a one-element list so matchesSearch handles both constructors
     * the same way.
     */
    public SearchResults(DisplayFieldList partList, String fieldName, String searchValue, ProjectContext project, String kVariFieldName, String kVerFieldName, boolean existsOnly) {
        this(partList, searchValue, project, kVariFieldName, kVerFieldName, existsOnly);
        fieldNames = new ArrayList<String>(1);
        fieldNames.add(fieldName);
    }

    public SearchResults(DisplayFieldList partList, List<String> fieldNames, String searchValue, ProjectContext project, String kVariFieldName, String kVerFieldName, boolean existsOnly) {
        this(partList, searchValue, project, kVariFieldName, kVerFieldName, existsOnly);
        this.fieldNames = fieldNames;
    }

    public Collection<ResultRow> getEntries() {
        return Collections.unmodifiableList(entries);
    }

    /**
     * Returns null when no row has been added yet. Otherwise it returns the attributes of the
     * earliest added row.
     */
    public DBDataObjectAttributes getFirstAttributes() {
        if (entries.size() > 0) {
            return entries.get(0).getAttributes();
        } else {
            return null;
        }
    }

    public int getEntryCount() {
        return entries.size();

    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Collapsing sets the counter back to 0, while expanding leaves it as it is.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (!expanded) {
            resetCount();
        }
    }

    public void resetCount() {
        count = 0;
    }

    public int getCount() {
        return count;
    }

    public void incrementCount() {
        count++;
    }

    public boolean hasEntries() {
        return entries.size() > 0;
    }

    public void addEntry(ResultRow row) {
        entries.add(row);
    }

    /**
     * Returns true at the first field whose string value matches the wildcard searchValue. Fields
     * absent from the attributes are skipped. For example, with fields [A, B], where A is missing
     * and B matches, the result is true; with no fields it is false.
     */
    public boolean matchesSearch(DBDataObjectAttributes attributes) {
        for (String fieldName : fieldNames) {
            DBDataObjectAttribute field = attributes.getField(fieldName, false);

            if ((field != null) && WildcardMatcher.matches(searchValue,
                                                               field.getAsString(), false)) {
                return true;
            }

        }
        return false;
    }

    /**
     * Each resolved node's kVari/kVer forms an id, and invalid ids are skipped. The result is true
     * at the first assembly that SerialNoNavigation reports as found, and false when the node list
     * is empty.
     */
    public boolean matchesAssembly(DBDataObjectAttributes attributes) {
        List<NavigationNode> assemblies = findAssemblies(attributes);
        for (NavigationNode assembly : assemblies) {
            final AssemblyId assemblyId = new AssemblyId(assembly.kVari, assembly.kVer);
            if (assemblyId.isValidId()) {
                if (SerialNoNavigation.findAssembly(project, assemblyId, existsOnly).isFound()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * With null attributes both values stay empty, and the id built from them goes to
     * loadAssemblies unchanged.
     */
    private List<NavigationNode> findAssemblies(DBDataObjectAttributes attributes) {
        String kVariValue = "";
        String kVerValue = "";
        if (attributes != null) {
            kVariValue = attributes.getField(kVariFieldName).getAsString();
            kVerValue = attributes.getField(kVerFieldName).getAsString();
        }
        AssemblyId assemblyId = new AssemblyId(kVariValue, kVerValue);
        return loadAssemblies(assemblyId);
    }

    /**
     * An invalid key gives an empty list. With existsOnly there is at most one node, with empty
     * node and version, and it is added only if the assembly exists in the database. Otherwise
     * there is one node per STRUKT record whose S_KVARI/S_KVER equal the key, carrying that
     * record's S_KNOTEN and S_VER.
     */
    public List<NavigationNode> loadAssemblies(AssemblyId key) {
        List<NavigationNode> result = new ArrayList<NavigationNode>();
        if (key.isValidId()) {
            if (existsOnly) {
                NavigationNode filteredAssembly = createAssembly(key);
                if (AssemblyFactory.getAssembly(project, key).existsInDB()) {
                    result.add(filteredAssembly);
                }
            } else {
                List<EtkRecord> assemblyRecords = project.getDatabase().getRecords("STRUKT",
                                                                                  new String[]{"S_KNOTEN", "S_VER"},
                                                                                  new String[]{"S_KVARI", "S_KVER"},
                                                                                  new String[]{key.getKVari(), key.getKVer()});

                for (EtkRecord record : assemblyRecords) {
                    NavigationNode assembly = new NavigationNode();
                    assembly.node = record.getField("S_KNOTEN").getAsString();
                    assembly.nodeVersion = record.getField("S_VER").getAsString();
                    assembly.kVari = key.getKVari();
                    assembly.kVer = key.getKVer();
                    result.add(assembly);
                }
            }
        }
        return result;
    }

    /**
     * Node and version stay empty because the existence check never reads structure records.
     */
    private NavigationNode createAssembly(AssemblyId key) {
        NavigationNode assembly = new NavigationNode();
        assembly.node = "";
        assembly.nodeVersion = "";
        assembly.kVari = key.getKVari();
        assembly.kVer = key.getKVer();
        return assembly;
    }

    /**
     * Builds one cell per display field, in list order. The raw value is taken from the attributes
     * and is empty if the field is missing. It is translated when the field is multi-language,
     * then the visualizer turns it into display text and a tooltip. Any exception is logged and
     * the cells built so far are returned, so a row can hold fewer cells than partList has fields.
     */
    public List<DisplayValue> getDisplayValues(DBDataObjectAttributes attributes) {
        List<DisplayValue> result = new ArrayList<DisplayValue>();
        try {
            for (int i = 0; i < partList.size(); i++) {
                String value = "";
                String tableName = partList.getFieldAt(i).getKey()
                        .getTableName();
                String fieldName = partList.getFieldAt(i).getKey()
                        .getFieldName();
                DBDataObjectAttribute dbAtt = attributes.getField(fieldName, false);
                if (dbAtt != null) {
                    value = dbAtt.getAsString();
                }
                Database database = project.getDatabase();

                if (partList.getFieldAt(i).isMultiLanguage()) {
                    value = database.getTranslatedText(tableName, fieldName, project.getDatabaseLanguage(), value);
                }

                // This runs after any translation, so for a multi-language U_APPL field the
                // translated text is used as the U_SELAPP key. The value becomes the translated
                // U_APPVALUE, or empty if no record matches.
                if (fieldName.equals("U_APPL")) {
                    EtkRecord appValueRec = database.getRecord("U_SELAPP",
                                                                              new String[]{"U_APPKEY"},
                                                                              new String[]{value});
                    if (appValueRec != null) {
                        value = database.getTranslatedText("U_SELAPP", "U_APPVALUE",
                                                                project.getDatabaseLanguage(), appValueRec.getField("U_APPVALUE").getAsString());
                    } else {
                        value = "";
                    }
                }
                String displayText = project.getVisualizer().getDisplayValue(tableName, fieldName, value,
                                                                                project.getDatabaseLanguage()).getPlainText();
                String tooltip = project.getVisualizer().getTooltip(tableName, fieldName, value,
                                                                project.getDatabaseLanguage());
                // The tooltip is computed at this point, and the supplier only returns the
                // captured string.
                result.add(new CellContent(displayText, () -> tooltip));
            }
        } catch (Exception e) {
            LogWriter.logException(LogChannels.DEFAULT, LogType.ERROR, e);
        }
        return result;
    }

    /**
     * A row counts as a duplicate when some stored row has the same cell count and equal text in
     * every compared cell. It must also have the same assembly id built from U_MODNO/U_MODVER. For
     * example, new cells ["A","img:x"] and stored cells ["A","img:y"] pass the cell test, and then
     * the ids decide.
     */
    public boolean isDuplicate(ResultRow newRow) {
        AssemblyId id = ExtNavigation.createAssemblyId(newRow.getAttributes(), new String[]{"U_MODNO", "U_MODVER"});
        boolean isDoubleEntry = false;
        for (ResultRow row : entries) {
            DBDataObjectAttributes rowAttrs = row.getAttributes();
            List<DisplayValue> rowValues = row.getValues();
            // Rows with a different number of cells are never the same.
            boolean isDoubleRow = newRow.getValues().size() == rowValues.size();
            if (isDoubleRow) {
                for (int i = 0; i < newRow.getValues().size(); i++) {
                    String newText = newRow.getValues().get(i).getText();
                    String oldText = rowValues.get(i).getText();
                    // image values are not compared
                    if (!(newText.indexOf("img:") == 0)) {
                        if (!newText.equals(oldText)) {
                            isDoubleRow = false;
                            break;
                        }
                    }
                }
            }
            if (!isDoubleRow) {
                continue;
            }
            // Reached only for stored rows whose cells all matched, so the assembly id is read
            // only for candidate matches.
            AssemblyId rowId = ExtNavigation.readAssemblyId(rowAttrs, new String[]{"U_MODNO", "U_MODVER"});
            isDoubleEntry = id.equals(rowId);
            if (isDoubleEntry) {
                break;
            }
        }
        return isDoubleEntry;
    }
}
