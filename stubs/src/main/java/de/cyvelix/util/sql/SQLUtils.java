// Stand-in for the host's SQL helpers: the field-name normalising of TableAndFieldName.
package de.cyvelix.util.sql;

public class SQLUtils {
    public static String normalizeFieldName(String fieldName) {
        return TableAndFieldName.normalizeFieldName(fieldName);
    }
}
