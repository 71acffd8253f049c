// Stand-in for the host's description of a project's database: its tables by name (names compared
// ignoring case, as SQL does).
package de.cyvelix.framework.modules.config.db;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DatabaseDescription {
    private final List<TableDescription> tables;

    public DatabaseDescription(Collection<TableDescription> tables) {
        this.tables = new ArrayList<>(tables);
    }

    /** The table's description, null when the database has no such table. */
    public TableDescription findTable(String tableName) {
        for (TableDescription table : tables) {
            if (table.getName().equalsIgnoreCase(tableName)) {
                return table;
            }
        }
        return null;
    }

    public TableDescription getTable(String tableName) {
        return findTable(tableName);
    }
}
