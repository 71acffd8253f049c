// Stand-in for the host's data object: one record of a table of the project, known by its key
// fields (MAT: M_MATNR, M_VER; PREISE: P_MATNR, P_MVER, P_WKZ, P_LAND; KATALOG: K_VARI, K_VER, K_LFDNR).
package de.cyvelix.apps.etk.base.project.base;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.framework.modules.db.DBDataObjectAttribute;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.util.misc.id.IdWithType;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EtkDataObject {
    private static final Map<String, String[]> KEY_FIELDS = Map.of("MAT", new String[]{"M_MATNR", "M_VER"},
                                                                   "PREISE", new String[]{"P_MATNR", "P_MVER", "P_WKZ", "P_LAND"},
                                                                   "KATALOG", new String[]{"K_VARI", "K_VER", "K_LFDNR"});

    protected EtkProject project;
    protected final String table;
    protected DBDataObjectAttributes attributes;

    public EtkDataObject(EtkProject project, String table, DBDataObjectAttributes attributes) {
        this.project = project;
        this.table = table;
        this.attributes = attributes == null ? new DBDataObjectAttributes() : attributes;
    }

    /** Hands a data object created without a project its project. */
    public void init(EtkProject project) {
        this.project = project;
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
        return table;
    }

    public DBDataObjectAttributes getAttributes() {
        return attributes;
    }

    /** The field's value, "" when the record has no such field. */
    public String getFieldValue(String field) {
        return attributes.getFieldValue(field);
    }

    private String[] getKeyValues() {
        String[] keyFields = KEY_FIELDS.getOrDefault(table, new String[0]);
        String[] values = new String[keyFields.length];
        for (int i = 0; i < keyFields.length; i++) {
            values[i] = getFieldValue(keyFields[i]);
        }
        return values;
    }

    public IdWithType getAsId() {
        return new IdWithType(table, getKeyValues());
    }

    private List<DBDataObjectAttributes> findOwnRows() {
        return project.getDbLayer().findRows(table, KEY_FIELDS.getOrDefault(table, new String[0]), getKeyValues());
    }

    /** True when the table holds a row with the object's key. */
    public boolean existsInDB() {
        return !getAsId().isEmpty() && !findOwnRows().isEmpty();
    }

    /** The table's fields (the stand-in's tables hold no blobs). */
    public Set<String> getAllFieldsNoBlob() {
        return new LinkedHashSet<>(project.getDbLayer().getFieldNames(table));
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
            if (config.e(table, field.getName()).dk()) {
                field.setType(DBDataObjectAttribute.TYPE.nNu);
            }
        }
    }
}
