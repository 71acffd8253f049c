// Stand-in for the host's part-list column under its obfuscated name.
package de.cyvelix.apps.etk.base.config.partlist;

public class b extends EtkDisplayField {
    public b(EtkDisplayFieldKey key) {
        super(key);
    }

    public EtkDisplayFieldKey dE() {
        return getKey();
    }
}
