// Stand-in for the host's data filter of the navigation: a list of conditions (table, field, value),
// each restricting the records shown to those whose field has that value.
package de.cyvelix.framework.modules.db;

import java.util.ArrayList;

public class DataFilter extends ArrayList<DataFilter.Condition> {
    /** One condition: table.field must have the value. */
    public static class Condition {
        private final String tableName;
        private final String fieldName;
        private final String value;

        public Condition(String tableName, String fieldName, String value) {
            this.tableName = tableName;
            this.fieldName = fieldName;
            this.value = value;
        }

        @Override
        public String toString() {
            return tableName + "." + fieldName + "=" + value;
        }
    }
}
