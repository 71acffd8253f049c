// Stand-in for the host's SQL helper under another name: TableAndFieldName.make.
package de.cyvelix.util.sql;

public class SqlHelper {
    public static String getTableAndFieldName(String table, String field) {
        return TableAndFieldName.make(table, field);
    }
}
