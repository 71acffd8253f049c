// Stand-in for the host's database layer: the tables of a project folder's db/<TABLE>.csv files
// (UTF-8, ";" between values, first line the field names), held in memory. It is active while loaded
// from an existing folder and switched on (setActive); closing drops the tables.
package de.cyvelix.apps.etk.base.db;

import de.cyvelix.apps.etk.base.db.cache.EtkDbsCache;
import de.cyvelix.apps.etk.base.db.cache.EtkDbsCacheElems;
import de.cyvelix.apps.etk.base.project.base.ExtendedDataTypeLoadType;
import de.cyvelix.framework.modules.config.ConfigBase;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.db.DBDatabase;
import de.cyvelix.framework.modules.db.DBDatabaseDomain;
import de.cyvelix.framework.modules.db.DBDataObjectAttributesList;
import de.cyvelix.framework.modules.db.etkrecord.EtkRecord;
import de.cyvelix.framework.modules.db.DBQuery;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class EtkDbs {
    private final Map<String, List<DBDataObjectAttributes>> tables = new LinkedHashMap<>();
    private final Map<String, List<String>> fieldNames = new LinkedHashMap<>();
    private boolean active;
    private final Path dbFolder;
    private ConfigBase config;
    private String connectionOwner = "";
    private EtkDbsCache cache;
    private final EtkDbsCacheElems cacheElements = new EtkDbsCacheElems();
    private DBDatabase database;

    /** The tables of the folder, read with the project's configuration (the database's settings). */
    public EtkDbs(Path dbFolder, ConfigBase config) throws IOException {
        this(dbFolder);
        this.config = config;
    }

    public EtkDbs(Path dbFolder) throws IOException {
        this.dbFolder = dbFolder;
        if (!Files.isDirectory(dbFolder)) {
            return;
        }
        active = true;
        try (Stream<Path> files = Files.list(dbFolder)) {
            for (Path file : (Iterable<Path>) files.sorted()::iterator) {
                String name = file.getFileName().toString();
                if (name.endsWith(".csv")) {
                    String table = name.substring(0, name.length() - 4).toUpperCase();
                    tables.put(table, readTable(file));
                    fieldNames.put(table, readHeader(file));
                }
            }
        }
    }

    private static List<String> readHeader(Path file) throws IOException {
        List<String> names = new ArrayList<>();
        for (String name : Files.readAllLines(file, StandardCharsets.UTF_8).stream().findFirst().orElse("").split(";")) {
            if (!name.trim().isEmpty()) {
                names.add(name.trim());
            }
        }
        return names;
    }

    private static List<DBDataObjectAttributes> readTable(Path file) throws IOException {
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        List<DBDataObjectAttributes> rows = new ArrayList<>();
        if (lines.isEmpty()) {
            return rows;
        }
        String[] header = lines.get(0).split(";", -1);
        for (String line : lines.subList(1, lines.size())) {
            if (line.isEmpty()) {
                continue;
            }
            String[] values = line.split(";", -1);
            DBDataObjectAttributes row = new DBDataObjectAttributes();
            for (int i = 0; i < header.length; i++) {
                row.addField(header[i].trim(), i < values.length ? values[i] : "");
            }
            rows.add(row);
        }
        return rows;
    }

    /** All rows of a table; an unknown table has none. */
    public List<DBDataObjectAttributes> getRows(String table) {
        return tables.getOrDefault(table.toUpperCase(), new ArrayList<>());
    }

    /** The rows (all fields) whose fields hold the given values. */
    public DBDataObjectAttributesList getRecordList(String table, String[] whereFields, String[] whereValues) {
        DBDataObjectAttributesList result = new DBDataObjectAttributesList();
        result.addAll(findRows(table, whereFields, whereValues));
        return result;
    }

    /** The text of a text id of TABLE.FIELD in a language (table SPRACHE); "" when there is none. */
    public String getTranslation(String table, String field, String language, String textId) {
        return b(table + "." + field, language, textId, false);
    }

    /** The text of a text id in a language; the id itself when there is none. */
    public String getLanguageText(String table, String field, String language, String textId) {
        return b(table + "." + field, language, textId, true);
    }

    /** The names of the loaded tables. */
    public List<String> getTableNames() {
        return new ArrayList<>(tables.keySet());
    }

    /** The field names of a table, in file order; an unknown table has none. */
    public List<String> getFieldNames(String table) {
        return fieldNames.getOrDefault(table.toUpperCase(), new ArrayList<>());
    }

    /** The records (all fields) whose fields hold the given values. */
    public List<EtkRecord> b(String table, String[] whereFields, String[] whereValues) {
        List<EtkRecord> records = new ArrayList<>();
        for (DBDataObjectAttributes row : findRows(table, whereFields, whereValues)) {
            records.add(new EtkRecord(row, getFieldNames(table)));
        }
        return records;
    }

    /** The database that holds the table: the stand-in has one. */
    public EtkDbs XZ(String table) {
        return this;
    }

    /**
     * A query of the rows whose fields hold the given values, giving the selected fields; the
     * host's sort and option arguments (the last three) are not used by the stand-in.
     */
    public de.cyvelix.framework.modules.db.f c(String table, String[] selectFields, String[] whereFields, String[] whereValues,
                                                String[] sortFields, String[] sortDirections, boolean option) {
        return new de.cyvelix.framework.modules.db.f(findRows(table, whereFields, whereValues));
    }

    public boolean isActive() {
        return active;
    }

    /** The database of the domain: the stand-in has one, over these tables. */
    public synchronized DBDatabase getDatabase(DBDatabaseDomain domain) {
        if (database == null) {
            database = new DBDatabase(this);
        }
        return database;
    }

    /** Connected while the tables are loaded and the database is switched on (setActive). */
    public boolean isConnected() {
        return active;
    }

    /** Switches the database on or off; the loaded tables stay. */
    public void setActive(boolean active) {
        this.active = active;
    }

    /** Switches the database on again when its folder exists. */
    public void connect(boolean readOnly, boolean silent) {
        active = Files.isDirectory(dbFolder);
    }

    public void setConnectionOwner(String owner) {
        connectionOwner = owner;
    }

    /** The database's name: its folder. */
    public String getDbName() {
        return dbFolder.toString();
    }

    /** The configuration the database was opened with (the project's), null without one. */
    public ConfigBase getConfig() {
        return config;
    }

    public void setCache(EtkDbsCache cache) {
        this.cache = cache;
    }

    /** The cache last set, null before. */
    public EtkDbsCache getCache() {
        return cache;
    }

    public EtkDbsCacheElems getCacheElements() {
        return cacheElements;
    }

    /** The first row whose fields hold the given values, null when there is none (other name of getRecord). */
    public DBDataObjectAttributes getRecordAttributes(String table, String[] whereFields, String[] whereValues) {
        return getRecord(table, whereFields, whereValues);
    }

    public DBDataObjectAttributes getAttributes(String table, String[] whereFields, String[] whereValues) {
        return getRecord(table, whereFields, whereValues);
    }

    public boolean tableExists(String table) {
        return tables.containsKey(table.toUpperCase());
    }

    public Table getTable(String table) {
        return new Table(table);
    }

    /** Adds a row to a loaded table (in memory; the folder's files stay as they are). */
    public synchronized void addRow(String table, DBDataObjectAttributes row) {
        tables.get(table.toUpperCase()).add(row);
    }

    public void close() {
        tables.clear();
        active = false;
    }

    /** One table of the database, to query. */
    public class Table {
        private final String name;

        Table(String name) {
            this.name = name;
        }

        public DBQuery createQuery() {
            return new DBQuery(EtkDbs.this, name);
        }
    }

    /** The rows whose fields hold the given values; a field that the loaded table lacks is refused. */
    public List<DBDataObjectAttributes> findRows(String table, String[] whereFields, String[] whereValues) {
        for (String field : whereFields) {
            if (tableExists(table) && !getFieldNames(table).contains(field)) {
                throw new IllegalArgumentException("Table " + table + " has no field " + field);
            }
        }
        List<DBDataObjectAttributes> result = new ArrayList<>();
        for (DBDataObjectAttributes row : getRows(table)) {
            boolean matches = true;
            for (int i = 0; i < whereFields.length && matches; i++) {
                matches = row.getFieldValue(whereFields[i]).equals(whereValues[i]);
            }
            if (matches) {
                result.add(row);
            }
        }
        return result;
    }

    /** A record of the first row whose fields hold the given values (all its fields), null when there is none. */
    public EtkRecord getRecord(String table, String[] whereFields, String[] whereValues) {
        List<DBDataObjectAttributes> rows = findRows(table, whereFields, whereValues);
        return rows.isEmpty() ? null : new EtkRecord(rows.get(0), rows.get(0).keySet());
    }

    /** The given fields of the rows whose fields hold the given values ("" for a field the table lacks). */
    public DBDataObjectAttributesList getRecords(String table, String[] fields, String[] whereFields, String[] whereValues) {
        DBDataObjectAttributesList result = new DBDataObjectAttributesList();
        for (DBDataObjectAttributes row : findRows(table, whereFields, whereValues)) {
            DBDataObjectAttributes record = new DBDataObjectAttributes();
            for (String field : fields) {
                record.addField(field, row.getFieldValue(field));
            }
            result.add(record);
        }
        return result;
    }

    /** Like getRecords, ordered by the given fields; the load type and the last flag are not used. */
    public DBDataObjectAttributesList getRecordsFiltered(String table, String[] fields, String[] whereFields, String[] whereValues,
                                                         String[] orderByFields, String[] orderByTables,
                                                         ExtendedDataTypeLoadType loadType, boolean flag) {
        DBDataObjectAttributesList result = getRecords(table, fields, whereFields, whereValues);
        Comparator<DBDataObjectAttributes> order = (a, b) -> 0;
        for (String field : orderByFields) {
            order = order.thenComparing(row -> row.getFieldValue(field));
        }
        result.sort(order);
        return result;
    }

    /**
     * The text of a text id in a language, from table SPRACHE (S_TEXTNR, S_SPRACH, S_BENENN); the
     * id itself when the table holds no such text.
     */
    public String b(String tableAndField, String language, String textId, boolean useId) {
        List<DBDataObjectAttributes> texts = findRows("SPRACHE", new String[]{"S_TEXTNR", "S_SPRACH"}, new String[]{textId, language});
        if (texts.isEmpty()) {
            return useId ? textId : "";
        }
        return texts.get(0).getFieldValue("S_BENENN");
    }
}
