// Stand-in for the host's single field value of a record.
package de.cyvelix.framework.modules.db;

public class DBDataObjectAttribute {
    private final String name;
    private String value;

    public DBDataObjectAttribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getAsString() {
        return value;
    }
}
