// Stand-in for the host's reader over a query's result rows.
package de.cyvelix.apps.etk.base.db;

import de.cyvelix.apps.etk.base.project.Project;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.db.DBDataSet;

import java.util.List;

public class ResultSetReader {
    private final DBDataSet rows;

    public ResultSetReader(DBDataSet rows) {
        this.rows = rows;
    }

    public boolean next() {
        return rows.next();
    }

    /** The current row's given fields. */
    public DBDataObjectAttributes getAttributes(Project project, List<String> fields) {
        return rows.getRecord(fields);
    }

    public void close() {
        rows.close();
    }
}
