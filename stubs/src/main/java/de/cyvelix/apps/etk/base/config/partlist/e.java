// Stand-in for the host's column key under its obfuscated name.
package de.cyvelix.apps.etk.base.config.partlist;

public class e extends EtkDisplayFieldKey {
    public e(String tableName, String fieldName) {
        super(tableName, fieldName);
    }
}
