// Stand-in for the host's search query on one field of a table: a SqlSearchQuery with one condition.
package de.cyvelix.apps.etk.base.db.query;

import de.cyvelix.apps.etk.base.config.partlist.EtkDisplayFields;
import de.cyvelix.apps.etk.base.db.search.SqlSearchQuery;
import de.cyvelix.apps.etk.base.project.Project;

public class SearchQuery extends SqlSearchQuery {
    public SearchQuery(Project project, String table) {
        super(project, table);
    }

    /** The field matches the pattern (already holding its wildcards); the result and sort fields are read options. */
    public void prepare(String table, String fieldName, String pattern, EtkDisplayFields<?> resultFields, String[] sortFields) {
        this.table = table;
        addCondition(fieldName, pattern);
    }
}
