// Stand-in for the host's search query on one table under the foreign-number search's name: a SqlSearchQuery.
package de.cyvelix.apps.etk.base.db.query;

import de.cyvelix.apps.etk.base.config.partlist.EtkDisplayFields;
import de.cyvelix.apps.etk.base.db.search.SqlSearchQuery;
import de.cyvelix.apps.etk.base.project.Project;
import de.cyvelix.apps.etk.base.search.model.WildCardSettings;

import java.util.List;

public class TableSearchQuery extends SqlSearchQuery {
    public TableSearchQuery(Project project, String table) {
        super(project, table);
    }

    public void prepare(String table, EtkDisplayFields<?> searchFields, List<String> searchValues, EtkDisplayFields<?> resultFields,
                        String[] sortFields, WildCardSettings wildCards) {
        buildSearch(table, searchFields, searchValues, resultFields, sortFields, wildCards);
    }
}
