// Stand-in for the host's reference to an object of the project: its type (the table it lies in:
// KATALOG, KAPITEL or DOKU) and its key, version and running number.
package de.cyvelix.apps.etk.base.project.common;

public class ProjectReference {
    private final String type;
    private final String key;
    private final String keyVersion;
    private final String keyLfdnr;

    public ProjectReference(String type, String key, String keyVersion, String keyLfdnr) {
        this.type = type;
        this.key = key;
        this.keyVersion = keyVersion;
        this.keyLfdnr = keyLfdnr;
    }

    public String getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public String getKeyVersion() {
        return keyVersion;
    }

    public String getKeyLfdnr() {
        return keyLfdnr;
    }
}
