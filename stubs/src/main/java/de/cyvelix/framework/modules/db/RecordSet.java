// Stand-in for the host's record set of a table search: the same thing as DBDataSet (the matching
// rows, read one after the other).
package de.cyvelix.framework.modules.db;

import java.util.List;

public class RecordSet extends DBDataSet {
    public RecordSet(List<DBDataObjectAttributes> rows) {
        super(rows);
    }
}
