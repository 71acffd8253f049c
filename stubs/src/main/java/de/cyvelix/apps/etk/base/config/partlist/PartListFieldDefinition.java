// Stand-in for the host's field definition of a column: an interface of EtkDisplayField.
package de.cyvelix.apps.etk.base.config.partlist;

public interface PartListFieldDefinition {
    String getTableName();

    String getFieldName();

    boolean isVisible();
}
