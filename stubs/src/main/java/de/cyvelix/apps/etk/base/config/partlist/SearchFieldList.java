// Stand-in for the host's list of search fields: a DisplayFieldList (its columns are SearchFieldConfigs).
package de.cyvelix.apps.etk.base.config.partlist;

public class SearchFieldList extends DisplayFieldList {
    /** The position of the field of table and field (the flags are the host's field kinds), -1 when there is none. */
    public int indexOfField(String tableName, String fieldName, boolean usageField, boolean attributeField) {
        return indexOf(tableName, fieldName);
    }
}
