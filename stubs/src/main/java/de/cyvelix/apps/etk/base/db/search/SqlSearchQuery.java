// Stand-in for the host's search query on one table: the rows whose search fields match their search
// values (wildcard patterns, see WildCardSettings; an empty value sets no condition), in table order.
// TableSearchQuery and SearchQuery are the same thing under other names.
package de.cyvelix.apps.etk.base.db.search;

import de.cyvelix.apps.etk.base.config.partlist.EtkDisplayField;
import de.cyvelix.apps.etk.base.config.partlist.EtkDisplayFields;
import de.cyvelix.apps.etk.base.project.Project;
import de.cyvelix.apps.etk.base.search.model.WildCardSettings;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.db.RecordSet;

import java.util.ArrayList;
import java.util.List;

public class SqlSearchQuery {
    protected final Project project;
    protected String table;
    private final List<String> fields = new ArrayList<>();
    private final List<String> patterns = new ArrayList<>();
    private boolean caseSensitive = true;

    public SqlSearchQuery(Project project, String table) {
        this.project = project;
        this.table = table;
    }

    public void setCaseInsensitive(boolean caseInsensitive) {
        caseSensitive = !caseInsensitive;
    }

    public void setCaseSensitive(boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }

    /** Adds the condition that the field matches the pattern. */
    protected void addCondition(String field, String pattern) {
        fields.add(field);
        patterns.add(pattern);
    }

    /**
     * The i-th search field matches the i-th value, turned into a pattern by the wildcard settings (as
     * written without them); the result fields and sort fields are the host's read options (all fields are read).
     */
    public void buildSearch(String table, EtkDisplayFields<?> searchFields, List<String> searchValues, EtkDisplayFields<?> resultFields,
                            String[] sortFields, WildCardSettings wildCards) {
        this.table = table;
        fields.clear();
        patterns.clear();
        for (int i = 0; i < searchFields.size() && i < searchValues.size(); i++) {
            EtkDisplayField field = searchFields.getField(i);
            String value = searchValues.get(i);
            addCondition(field.getFieldName(), wildCards == null ? value : wildCards.applyWildcards(value));
        }
    }

    /** The matching rows. */
    public RecordSet execute() {
        List<DBDataObjectAttributes> rows = new ArrayList<>();
        for (DBDataObjectAttributes row : project.getDB().getRows(table)) {
            boolean matches = true;
            for (int i = 0; i < fields.size() && matches; i++) {
                String pattern = patterns.get(i);
                matches = pattern == null || pattern.isEmpty() || WildCardSettings.matches(pattern, row.getFieldValue(fields.get(i)), caseSensitive);
            }
            if (matches) {
                rows.add(row);
            }
        }
        return new RecordSet(rows);
    }
}
