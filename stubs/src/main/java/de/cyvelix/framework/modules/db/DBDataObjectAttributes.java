// Stand-in for the host's field set of one record: field name to value.
package de.cyvelix.framework.modules.db;

import java.util.LinkedHashMap;

public class DBDataObjectAttributes extends LinkedHashMap<String, DBDataObjectAttribute> {
    public void addField(String name, String value) {
        put(name, new DBDataObjectAttribute(name, value));
    }

    public java.util.Collection<DBDataObjectAttribute> getFields() {
        return values();
    }

    public DBDataObjectAttribute getField(String name) {
        return get(name);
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
