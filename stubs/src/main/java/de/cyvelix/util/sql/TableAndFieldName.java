// Stand-in for the host's helper for "TABLE.FIELD" names.
package de.cyvelix.util.sql;

public class TableAndFieldName {
    public static String make(String table, String field) {
        return table + "." + field;
    }

    public static String getTableName(String tableAndField) {
        int dot = tableAndField.indexOf('.');
        return dot < 0 ? "" : tableAndField.substring(0, dot);
    }

    public static String getFieldName(String tableAndField) {
        return tableAndField.substring(tableAndField.indexOf('.') + 1);
    }

    /** A field name as the tables hold it: trimmed and upper case. */
    public static String normalizeFieldName(String fieldName) {
        return fieldName.trim().toUpperCase();
    }
}
