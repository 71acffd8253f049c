// Stand-in for the host's record of the extended navigation: the field values of one row.
package de.cyvelix.apps.etk.base.extnav;

import de.cyvelix.framework.modules.db.DBDataObjectAttributes;

public class ExtNavRecord {
    private final DBDataObjectAttributes attributes;

    public ExtNavRecord(DBDataObjectAttributes attributes) {
        this.attributes = attributes;
    }

    /** The field's value, or the default when the row has no such field. */
    public String getFieldValue(String fieldName, String defaultValue) {
        return attributes.containsKey(fieldName) ? attributes.getFieldValue(fieldName) : defaultValue;
    }
}
