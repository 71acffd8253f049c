// Stand-in for the host's request to cache one table: its name.
package de.cyvelix.apps.etk.viewer.webapp.deploytool.forms.cache;

public class TableCacheRequest {
    private final String table;

    public TableCacheRequest(String table) {
        this.table = table;
    }

    public String getTable() {
        return table;
    }
}
