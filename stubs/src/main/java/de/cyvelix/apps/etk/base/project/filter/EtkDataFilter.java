// Stand-in for the host's data filter of a project: a row is shown when it holds each value set as
// "Filter/<TABLE>/<FIELD>=value" in config.properties; with no such key every row is shown.
package de.cyvelix.apps.etk.base.project.filter;

import de.cyvelix.apps.etk.base.config.EtkConfig;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPartListEntry;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.db.DBDataObjectAttributesList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EtkDataFilter {
    private final EtkConfig config;

    public EtkDataFilter(EtkConfig config) {
        this.config = config;
    }

    /** The fields of the tables that the filter reads. */
    public Collection<String> getFieldNames(String[] tables) {
        List<String> fields = new ArrayList<>();
        for (String table : tables) {
            fields.addAll(config.getChildKeys("Filter/" + table));
        }
        return fields;
    }

    public void filterRecords(String table, DBDataObjectAttributesList records, FilterContext context) {
        records.removeIf(record -> !isVisible(table, record));
    }

    public boolean isVisible(EtkDataPartListEntry entry, FilterContext context) {
        return isVisible("KATALOG", entry.getAttributes());
    }

    /** True when the record of the table passes the filter (the language is the host's text language). */
    public boolean isRecordAllowed(String table, DBDataObjectAttributes record, String language) {
        return isVisible(table, record);
    }

    private boolean isVisible(String table, DBDataObjectAttributes record) {
        for (String field : getFieldNames(new String[]{table})) {
            if (!record.getFieldValue(field).equals(config.getString("Filter/" + table + "/" + field, ""))) {
                return false;
            }
        }
        return true;
    }
}
