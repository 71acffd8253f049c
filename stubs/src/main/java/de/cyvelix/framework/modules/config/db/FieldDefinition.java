// Stand-in for the host's definition of a database field: its name. The stand-in has no field rights
// in its schema, so every field is visible and editable.
package de.cyvelix.framework.modules.config.db;

public class FieldDefinition {
    private final String name;

    public FieldDefinition(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isVisible() {
        return true;
    }

    public boolean isEditable() {
        return true;
    }
}
