// Stand-in for the host's descriptor of a column's field: an interface of EtkDisplayFieldKey.
package de.cyvelix.apps.etk.base.config.partlist;

public interface FieldDescriptor {
    String getTableName();

    String getFieldName();
}
