// Stand-in for the host's result set of a query: the matching rows, read one after the other.
package de.cyvelix.framework.modules.db;

import de.cyvelix.framework.modules.db.etkrecord.EtkRecord;

import java.util.List;

public class DBDataSet {
    private final List<DBDataObjectAttributes> rows;
    private int index = -1;

    DBDataSet(List<DBDataObjectAttributes> rows) {
        this.rows = rows;
    }

    public boolean next() {
        index++;
        return index < rows.size();
    }

    /** The current row's given fields (matched ignoring case), under the names the table stores. */
    public DBDataObjectAttributes getRecord(String[] fields) {
        DBDataObjectAttributes record = new DBDataObjectAttributes();
        for (String field : fields) {
            DBDataObjectAttribute value = rows.get(index).findField(field);
            if (value != null) {
                record.addField(value.getName(), value.getAsString());
            }
        }
        return record;
    }

    /** The current row's given fields as a record, in the order given. */
    public EtkRecord getRecord(List<String> fields) {
        return new EtkRecord(rows.get(index), fields);
    }

    public void close() {
        index = rows.size();
    }
}
