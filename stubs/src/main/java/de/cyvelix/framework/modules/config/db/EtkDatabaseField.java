// Stand-in for the host's description of one database field.
package de.cyvelix.framework.modules.config.db;

public class EtkDatabaseField {
    private final boolean multiLanguage;

    public EtkDatabaseField(boolean multiLanguage) {
        this.multiLanguage = multiLanguage;
    }

    /** True when the field holds a text id whose texts stand in table SPRACHE. */
    public boolean dk() {
        return multiLanguage;
    }
}
