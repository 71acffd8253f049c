// Stand-in for the host's SQL helpers: the names and field-name normalising of TableAndFieldName.
package de.cyvelix.util.sql;

public class SQLUtils {
    public static String tableAndFieldName(String table, String field) {
        return TableAndFieldName.make(table, field);
    }

    public static String normalizeFieldName(String fieldName) {
        return TableAndFieldName.normalizeFieldName(fieldName);
    }
}
