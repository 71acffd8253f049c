// Stand-in for the host's key of a column under another name: an interface of EtkDisplayFieldKey.
package de.cyvelix.apps.etk.base.config.partlist;

public interface DisplayFieldKey {
    String getTableName();

    String getFieldName();
}
