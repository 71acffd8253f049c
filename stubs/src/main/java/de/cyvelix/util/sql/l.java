// Stand-in for the host's "TABLE.FIELD" helper under its obfuscated name: one-line delegates.
package de.cyvelix.util.sql;

public class l extends TableAndFieldName {
    public static String mL(String table, String field) {
        return make(table, field);
    }

    public static String Yv(String tableAndField) {
        return getTableName(tableAndField);
    }

    public static String ED(String tableAndField) {
        return getFieldName(tableAndField);
    }
}
