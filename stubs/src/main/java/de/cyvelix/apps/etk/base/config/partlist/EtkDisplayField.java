// Stand-in for the host's part-list column.
package de.cyvelix.apps.etk.base.config.partlist;

public class EtkDisplayField {
    private final EtkDisplayFieldKey key;

    public EtkDisplayField(EtkDisplayFieldKey key) {
        this.key = key;
    }

    public EtkDisplayFieldKey getKey() {
        return key;
    }
}
