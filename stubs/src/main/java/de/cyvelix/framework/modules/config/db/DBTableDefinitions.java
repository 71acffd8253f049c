// Stand-in for the host's set of table definitions: initialize starts empty, defineTables (written by
// the plug-in for a configuration and database version) adds tables, fields and indexes.
package de.cyvelix.framework.modules.config.db;

import de.cyvelix.framework.modules.config.ConfigBase;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class DBTableDefinitions {
    private final Map<String, TableDefinition> tables = new LinkedHashMap<>();

    protected void initialize() {
        tables.clear();
    }

    protected abstract void defineTables(ConfigBase config, double version);

    protected void addTable(String name, String description, boolean userData, EnumSet<DBTableProperties> properties,
                            EnumSet<EtkFieldType> fieldTypes) {
        tables.put(name, new TableDefinition(name));
    }

    protected void addField(String table, String field, String description, EtkFieldType type, EnumSet<EtkFieldOption> options,
                            EtkFieldLengthType lengthType, boolean multiLanguage) {
        tables.get(table).getFields().add(field);
    }

    protected void addFieldWithLength(String table, String field, String description, EtkFieldType type,
                                      EnumSet<EtkFieldOption> options, EtkFieldLengthType lengthType, boolean multiLanguage, int length) {
        addField(table, field, description, type, options, lengthType, multiLanguage);
    }

    protected void addIndex(String table, String[] fields, boolean unique, boolean b, boolean c) {
        tables.get(table).getIndexes().add(fields);
    }

    public List<TableDefinition> getTables() {
        return new ArrayList<>(tables.values());
    }
}
