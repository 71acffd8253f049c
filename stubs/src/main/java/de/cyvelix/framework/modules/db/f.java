// Stand-in for the host's result set of a query: the found rows, one after the other.
package de.cyvelix.framework.modules.db;

import de.cyvelix.framework.modules.db.etkrecord.EtkRecord;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class f {
    private final Iterator<DBDataObjectAttributes> rows;
    private DBDataObjectAttributes current;

    public f(List<DBDataObjectAttributes> rows) {
        this.rows = rows.iterator();
    }

    /** Moves to the next row; false when there is none. */
    public boolean next() {
        current = rows.hasNext() ? rows.next() : null;
        return current != null;
    }

    /** The given fields of the current row. */
    public EtkRecord aa(Set<String> fields) {
        return new EtkRecord(current, fields);
    }

    public void close() {
        current = null;
    }
}
