// Stand-in for the host's data object: one record of a table of the project, known by its key
// fields (MAT: M_MATNR, M_VER; PREISE: P_MATNR, P_MVER, P_WKZ, P_LAND; KATALOG: K_VARI, K_VER, K_LFDNR).
package de.cyvelix.apps.etk.base.project.base;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.ProjectContext;
import de.cyvelix.framework.modules.db.DBActionOrigin;
import de.cyvelix.framework.modules.db.DBDataObjectList;
import de.cyvelix.framework.modules.db.DBDataObjectAttribute;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.util.misc.id.IdWithType;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EtkDataObject {
    private static final Map<String, String[]> KEY_FIELDS = Map.of("MAT", new String[]{"M_MATNR", "M_VER"},
                                                                   "PREISE", new String[]{"P_MATNR", "P_MVER", "P_WKZ", "P_LAND"},
                                                                   "KATALOG", new String[]{"K_VARI", "K_VER", "K_LFDNR"});

    protected EtkProject project;
    protected String tableName;
    protected DBDataObjectAttributes attributes;
    /** The object's key fields; null for the known tables' keys above. */
    private String[] keyFields;
    /** The id once made from the key fields (see getAsId). */
    protected IdWithType id;
    /** The objects that belong to this one (aggregates), by name. */
    private final Map<String, DBDataObjectList<?>> children = new LinkedHashMap<>();

    public EtkDataObject(EtkProject project, String table, DBDataObjectAttributes attributes) {
        this.project = project;
        this.tableName = table;
        this.attributes = attributes == null ? new DBDataObjectAttributes() : attributes;
    }

    /** A data object of a table that a subclass names (field tableName), with these key fields. */
    public EtkDataObject(String[] keyFields) {
        this(null, null, null);
        this.keyFields = keyFields;
    }

    /** Hands a data object created without a project its project. */
    public void init(EtkProject project) {
        this.project = project;
    }

    /** Hands the object its project (the stand-in's only project type is EtkProject); true when it has one. */
    public boolean init(ProjectContext project) {
        this.project = (EtkProject) project;
        return project != null;
    }

    /** Takes over the record's fields. */
    public void setAttributes(DBDataObjectAttributes attributes, DBActionOrigin origin) {
        this.attributes = attributes == null ? new DBDataObjectAttributes() : attributes;
        id = null;
    }

    public void setChildren(String name, DBDataObjectList<?> list) {
        children.put(name, list);
    }

    /** The objects of the aggregate, null when there is none of that name. */
    public DBDataObjectList<?> getChildren(String name) {
        return children.get(name);
    }

    /** The data object of the table in this one: itself for its own table, else none (a subclass adds its parts). */
    public EtkDataObject getDataObjectByTableName(String table, boolean allowCreation, boolean useFallback) {
        return table.equalsIgnoreCase(tableName) ? this : null;
    }

    public EtkDataObject getDataObjectByTableName(String table, boolean allowCreation) {
        return getDataObjectByTableName(table, allowCreation, false);
    }

    /**
     * The field's value as shown: the text of a text id in the language, else the value. A field the
     * object has not loaded yet is loaded with the record first (loadFields).
     */
    public String getDisplayValue(String field, String language) {
        if (!attributeExists(field)) {
            loadFields(getAllFieldsNoBlob());
        }
        return project.getFieldFormatter().formatValue(tableName, field, getFieldValue(field), language).getPlainText();
    }

    /** Drops the loaded fields; the id stays as it was. */
    public void unloadAttributes() {
        if (id == null) {
            setEmptyId(DBActionOrigin.FROM_DB);
        }
        attributes = new DBDataObjectAttributes();
    }

    /** The id of the key values given, in key-field order. */
    public IdWithType createId(String... values) {
        return new IdWithType(tableName, values);
    }

    /** Makes the id from the current key fields (empty values when the record lacks them). */
    public void setEmptyId(DBActionOrigin origin) {
        id = createId(getKeyValues());
    }

    public boolean attributeExists(String field) {
        return attributes.containsKey(field);
    }

    /** The field, null when the record has no such field. */
    public DBDataObjectAttribute getAttribute(String field) {
        return attributes.getField(field);
    }

    public EtkProject getEtkProject() {
        return project;
    }

    public String getTableName() {
        return tableName;
    }

    public DBDataObjectAttributes getAttributes() {
        return attributes;
    }

    /** The field's value, "" when the record has no such field. */
    public String getFieldValue(String field) {
        return attributes.getFieldValue(field);
    }

    private String[] getKeyFields() {
        return keyFields != null ? keyFields : KEY_FIELDS.getOrDefault(tableName, new String[0]);
    }

    private String[] getKeyValues() {
        String[] keyFields = getKeyFields();
        String[] values = new String[keyFields.length];
        for (int i = 0; i < keyFields.length; i++) {
            values[i] = getFieldValue(keyFields[i]);
        }
        return values;
    }

    public IdWithType getAsId() {
        return new IdWithType(tableName, getKeyValues());
    }

    private List<DBDataObjectAttributes> findOwnRows() {
        return project.getDbLayer().findRows(tableName, getKeyFields(), getKeyValues());
    }

    /** True when the table holds a row with the object's key. */
    public boolean existsInDB() {
        return !getAsId().isEmpty() && !findOwnRows().isEmpty();
    }

    /** The table's fields (the stand-in's tables hold no blobs). */
    public Set<String> getAllFieldsNoBlob() {
        return new LinkedHashSet<>(project.getDbLayer().getFieldNames(tableName));
    }

    /**
     * Loads the row with the object's key (the stand-in's rows hold every field), its multi-language
     * fields ("DatabaseSchema/<TABLE>/<FIELD>/MultiLang=true") typed nNu; nothing when there is no row.
     */
    public void loadFields(Set<String> fields) {
        List<DBDataObjectAttributes> rows = findOwnRows();
        if (rows.isEmpty()) {
            return;
        }
        attributes = rows.get(0);
        de.cyvelix.apps.etk.base.config.c config = (de.cyvelix.apps.etk.base.config.c) project.getConfig();
        for (DBDataObjectAttribute field : attributes.getFields()) {
            if (config.e(tableName, field.getName()).dk()) {
                field.setType(DBDataObjectAttribute.TYPE.nNu);
            }
        }
    }
}
