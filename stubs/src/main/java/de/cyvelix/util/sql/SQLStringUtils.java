// Stand-in for the host's SQL helper under another name: TableAndFieldName.make.
package de.cyvelix.util.sql;

public class SQLStringUtils {
    public static String makeTableAndFieldName(String table, String field) {
        return TableAndFieldName.make(table, field);
    }
}
