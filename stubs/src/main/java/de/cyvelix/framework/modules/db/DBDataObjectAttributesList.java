// Stand-in for the host's list of records, sortable by fields (compared as text).
package de.cyvelix.framework.modules.db;

import java.util.ArrayList;
import java.util.Comparator;

public class DBDataObjectAttributesList extends ArrayList<DBDataObjectAttributes> {
    /** Sorts the records by the fields in order, ascending. */
    public void sortBy(String[] fields) {
        Comparator<DBDataObjectAttributes> order = (a, b) -> 0;
        for (String field : fields) {
            order = order.thenComparing(record -> record.getFieldValue(field));
        }
        sort(order);
    }
}
