// Stand-in for the host's data object: one record of a table of the project.
package de.cyvelix.apps.etk.base.project.base;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.framework.modules.db.DBDataObjectAttribute;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;

public class EtkDataObject {
    protected EtkProject project;
    protected final String table;
    protected DBDataObjectAttributes attributes;

    public EtkDataObject(EtkProject project, String table, DBDataObjectAttributes attributes) {
        this.project = project;
        this.table = table;
        this.attributes = attributes == null ? new DBDataObjectAttributes() : attributes;
    }

    /** Hands a data object created without a project its project. */
    public void init(EtkProject project) {
        this.project = project;
    }

    public boolean attributeExists(String field) {
        return attributes.containsKey(field);
    }

    /** The field, null when the record has no such field. */
    public DBDataObjectAttribute getAttribute(String field) {
        return attributes.getField(field);
    }

    public DBDataObjectAttributes getAttributes() {
        return attributes;
    }

    /** The field's value, "" when the record has no such field. */
    public String getFieldValue(String field) {
        return attributes.getFieldValue(field);
    }
}
