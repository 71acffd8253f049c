// Stand-in for the host's sets of default result columns: the fields of the table a search's hits come from.
package de.cyvelix.apps.etk.base.config.search;

public enum DefaultResultFields {
    FOREIGN_NO("U_FOREIGNNO"), OEM("U_OEMNO");

    private final String tableName;

    DefaultResultFields(String tableName) {
        this.tableName = tableName;
    }

    public String getTableName() {
        return tableName;
    }
}
