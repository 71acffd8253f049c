// Stand-in for the host's key of a field under its search name: an interface of EtkDisplayFieldKey.
package de.cyvelix.apps.etk.base.config.partlist;

public interface EtkFieldKey {
    String getTableName();

    String getFieldName();

    boolean isDatabaseField();
}
