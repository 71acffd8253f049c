// Stand-in for the host's cache of a database's tables: a copy of the tables' rows taken when it is
// made (the warm-up).
package de.cyvelix.apps.etk.base.db.cache;

import de.cyvelix.apps.etk.base.db.EtkDbs;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EtkDbsCache {
    private final Map<String, List<DBDataObjectAttributes>> tables = new LinkedHashMap<>();

    public EtkDbsCache(EtkDbs dbs) {
        for (String table : dbs.getTableNames()) {
            tables.put(table, new ArrayList<>(dbs.getRows(table)));
        }
    }
}
