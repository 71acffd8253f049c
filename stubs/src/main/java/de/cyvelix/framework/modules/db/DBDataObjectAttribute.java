// Stand-in for the host's single field value of a record.
package de.cyvelix.framework.modules.db;

import de.cyvelix.apps.etk.base.project.base.EtkDataObject;

public class DBDataObjectAttribute {
    /** The kind of value; nNu: a text id whose texts stand in table SPRACHE. */
    public enum TYPE {
        STRING, nNu
    }

    private final String name;
    private String value;
    private TYPE type = TYPE.STRING;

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

    public TYPE getType() {
        return type;
    }

    public void setType(TYPE type) {
        this.type = type;
    }

    /** The text of the field's text id in the language, from the object's project. */
    public String getMultiLanguageText(String language, EtkDataObject object) {
        return object.getEtkProject().getDbLayer().b(object.getTableName() + "." + name, language, value, true);
    }
}
