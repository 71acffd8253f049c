// Stand-in for the host's database query over the loaded rows of one table: the rows that match the
// condition, with field names compared ignoring case as SQL does.
package de.cyvelix.framework.modules.db;

import de.cyvelix.apps.etk.base.db.EtkDbs;
import de.cyvelix.util.sql.terms.Condition;
import de.cyvelix.util.sql.terms.Fields;
import de.cyvelix.util.sql.terms.Tables;

import java.util.ArrayList;
import java.util.List;

public class DBQuery {
    private final EtkDbs dbs;
    private String table;
    private Condition condition;

    public DBQuery(EtkDbs dbs, String table) {
        this.dbs = dbs;
        this.table = table;
    }

    public DBQuery select(Fields fields) {
        return this;
    }

    public DBQuery from(Tables tables) {
        table = tables.getNames()[0];
        return this;
    }

    public DBQuery where(Condition condition) {
        this.condition = condition;
        return this;
    }

    public DBDataSet execute() {
        List<DBDataObjectAttributes> rows = new ArrayList<>();
        for (DBDataObjectAttributes row : dbs.getRows(table)) {
            if (condition == null || condition.matches(row)) {
                rows.add(row);
            }
        }
        return new DBDataSet(rows);
    }
}
