// Stand-in for the host's description of one database field: a field definition (its name) and
// whether it holds multi-language text ids or arrays.
package de.cyvelix.framework.modules.config.db;

public class EtkDatabaseField extends FieldDefinition {
    private final boolean multiLanguage;
    private final boolean array;

    public EtkDatabaseField(String name, boolean multiLanguage, boolean array) {
        super(name);
        this.multiLanguage = multiLanguage;
        this.array = array;
    }

    public EtkDatabaseField(boolean multiLanguage) {
        this("", multiLanguage, false);
    }

    public boolean isMultiLanguage() {
        return multiLanguage;
    }

    public boolean isArray() {
        return array;
    }

    /** True when the field holds a text id whose texts stand in table SPRACHE. */
    public boolean dk() {
        return multiLanguage;
    }
}
