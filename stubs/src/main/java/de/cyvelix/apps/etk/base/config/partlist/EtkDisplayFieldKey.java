// Stand-in for the host's key of a part-list column: table and field (EtkFieldKey, DisplayFieldKey and
// FieldDescriptor are its other names).
package de.cyvelix.apps.etk.base.config.partlist;

public class EtkDisplayFieldKey implements EtkFieldKey, DisplayFieldKey, FieldDescriptor {
    private final String tableName;
    private final String fieldName;

    public EtkDisplayFieldKey(String tableName, String fieldName) {
        this.tableName = tableName;
        this.fieldName = fieldName;
    }

    public String getTableName() {
        return tableName;
    }

    public String getFieldName() {
        return fieldName;
    }

    /** The stand-in's columns all show database fields. */
    public boolean isDatabaseField() {
        return true;
    }
}
