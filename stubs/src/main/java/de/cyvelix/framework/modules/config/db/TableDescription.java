// Stand-in for the host's description of one database table: its name and its fields in table order.
package de.cyvelix.framework.modules.config.db;

import java.util.ArrayList;
import java.util.List;

public class TableDescription {
    private final String name;
    private final List<EtkDatabaseField> fields;

    public TableDescription(String name, List<EtkDatabaseField> fields) {
        this.name = name;
        this.fields = new ArrayList<>(fields);
    }

    public String getName() {
        return name;
    }

    public List<EtkDatabaseField> getFields() {
        return fields;
    }

    /** The field names in table order (the host's flag adds its virtual fields; the stand-in has none). */
    public List<String> getFieldNames(boolean withVirtualFields) {
        List<String> names = new ArrayList<>();
        for (EtkDatabaseField field : fields) {
            names.add(field.getName());
        }
        return names;
    }
}
