// Stand-in for the host's field set of one record: field name to value.
package de.cyvelix.framework.modules.db;

import java.util.LinkedHashMap;

public class DBDataObjectAttributes extends LinkedHashMap<String, DBDataObjectAttribute> {
    /** A copy of a record's fields as a record read from origin. */
    public static DBDataObjectAttributes getFromRecord(DBDataObjectAttributes record, DBActionOrigin origin) {
        DBDataObjectAttributes result = new DBDataObjectAttributes();
        result.putAll(record);
        return result;
    }

    /** A copy of the fields as a record (the host adds its virtual fields on request; the stand-in has none). */
    public DBDataObjectAttributes getAsRecord(boolean withVirtualFields) {
        DBDataObjectAttributes record = new DBDataObjectAttributes();
        record.putAll(this);
        return record;
    }

    public void addField(String name, String value) {
        put(name, new DBDataObjectAttribute(name, value));
    }

    public java.util.Collection<DBDataObjectAttribute> getFields() {
        return values();
    }

    public DBDataObjectAttribute getField(String name) {
        return get(name);
    }

    /** The field of that name, matched exactly or, without caseSensitive, ignoring case; null for none. */
    public DBDataObjectAttribute getField(String name, boolean caseSensitive) {
        return caseSensitive ? get(name) : findField(name);
    }

    /** The field whose name matches name ignoring case, or null. */
    public DBDataObjectAttribute findField(String name) {
        for (DBDataObjectAttribute field : values()) {
            if (field.getName().equalsIgnoreCase(name)) {
                return field;
            }
        }
        return null;
    }

    /** The value of a field, "" when the record has no such field. */
    public String getFieldValue(String name) {
        DBDataObjectAttribute field = get(name);
        return field == null ? "" : field.getAsString();
    }
}
