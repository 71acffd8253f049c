// Stand-in for the host's record read from a table: the chosen fields of one row.
package de.cyvelix.framework.modules.db.etkrecord;

import de.cyvelix.framework.modules.db.DBDataObjectAttribute;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;

import java.util.Collection;

public class EtkRecord extends DBDataObjectAttributes {
    public EtkRecord(DBDataObjectAttributes row, Collection<String> fields) {
        for (String field : fields) {
            addField(field, row.getFieldValue(field));
        }
    }

    /** The record's first field, null for a record without fields. */
    public DBDataObjectAttribute getFirstField() {
        return isEmpty() ? null : values().iterator().next();
    }

    public DBDataObjectAttribute YY(String field) {
        return getField(field);
    }
}
