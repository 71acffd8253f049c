// Stand-in for the host's list of records, sortable by fields (compared as text, ignoring case).
package de.cyvelix.framework.modules.db.etkrecord;

import de.cyvelix.framework.utils.SortType;

import java.util.ArrayList;
import java.util.Comparator;

public class EtkRecordList extends ArrayList<EtkRecord> {
    /** Sorts by the fields in order, each in its direction. */
    public void sort(String[] fields, SortType[] sortTypes) {
        Comparator<EtkRecord> order = (a, b) -> 0;
        for (int i = 0; i < fields.length; i++) {
            String field = fields[i];
            Comparator<EtkRecord> byField = Comparator.comparing(record -> record.getFieldValue(field), String.CASE_INSENSITIVE_ORDER);
            order = order.thenComparing(sortTypes[i] == SortType.DESCENDING ? byField.reversed() : byField);
        }
        sort(order);
    }
}
