// Stand-in for the host's definition of one table: its name, fields and indexes.
package de.cyvelix.framework.modules.config.db;

import java.util.ArrayList;
import java.util.List;

public class TableDefinition {
    private final String name;
    private final List<String> fields = new ArrayList<>();
    private final List<String[]> indexes = new ArrayList<>();

    public TableDefinition(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<String> getFields() {
        return fields;
    }

    public List<String[]> getIndexes() {
        return indexes;
    }
}
