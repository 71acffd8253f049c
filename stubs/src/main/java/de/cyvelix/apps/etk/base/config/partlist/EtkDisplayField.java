// Stand-in for the host's part-list column: its key (table and field) and the flags and texts the
// views set on it. DisplayField, SearchFieldConfig and b are the same thing under other names; as its
// own field definition (PartListFieldDefinition, PartListColumn) it answers the key's table and field.
package de.cyvelix.apps.etk.base.config.partlist;

import de.cyvelix.framework.utils.EtkMultiSprache;

public class EtkDisplayField implements PartListDisplayField, PartListColumn, PartListFieldDefinition, SearchFieldConfig, PartListEntry {
    private EtkDisplayFieldKey key;
    private boolean visible = true;
    private boolean editable;
    private boolean multiLanguage;
    private boolean array;
    private boolean exactMatch;
    private boolean usageField = true;
    private String language = "";
    private int width;
    private final EtkMultiSprache text = new EtkMultiSprache();

    public EtkDisplayField(EtkDisplayFieldKey key) {
        this.key = key;
    }

    /** A column without a key yet (set it with setKey or assign). */
    public EtkDisplayField() {
        this((EtkDisplayFieldKey) null);
    }

    public EtkDisplayField(String tableName, String fieldName, boolean visible, boolean editable) {
        this(new EtkDisplayFieldKey(tableName, fieldName));
        this.visible = visible;
        this.editable = editable;
    }

    /** A column of the field name, its table set later through setKey. */
    public EtkDisplayField(String fieldName, boolean multiLanguage, boolean array) {
        this(new EtkDisplayFieldKey("", fieldName));
        this.multiLanguage = multiLanguage;
        this.array = array;
    }

    public EtkDisplayFieldKey getKey() {
        return key;
    }

    public void setKey(EtkDisplayFieldKey key) {
        this.key = key;
    }

    /** Takes over the other column's key and flags. */
    public void assign(EtkDisplayField other) {
        key = other.key;
        visible = other.visible;
        editable = other.editable;
        multiLanguage = other.multiLanguage;
        array = other.array;
        exactMatch = other.exactMatch;
        usageField = other.usageField;
        language = other.language;
        width = other.width;
    }

    /** The column's heading per language. */
    @Override
    public EtkMultiSprache getText() {
        return text;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String getTableName() {
        return key == null ? "" : key.getTableName();
    }

    @Override
    public String getFieldName() {
        return key == null ? "" : key.getFieldName();
    }

    /** The column as its field definition. */
    public PartListFieldDefinition getDefinition() {
        return this;
    }

    @Override
    public PartListFieldDefinition getFieldDefinition() {
        return this;
    }

    /** Table and field of the column. */
    @Override
    public EtkDisplayFieldKey getTableAndField() {
        return key;
    }

    public EtkDisplayFieldKey getDescriptor() {
        return key;
    }

    /** The host's editor option of a search field; the stand-in's fields have none. */
    @Override
    public String getEditorOption() {
        return "";
    }

    /** The stand-in's fields are database fields, none an attribute field. */
    @Override
    public boolean isAttributeField() {
        return false;
    }

    public boolean isMultiLang() {
        return isMultiLanguage();
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isMultiLanguage() {
        return multiLanguage;
    }

    public void setMultiLanguage(boolean multiLanguage) {
        this.multiLanguage = multiLanguage;
    }

    public boolean isArray() {
        return array;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean isExactMatch() {
        return exactMatch;
    }

    public void setExactMatch(boolean exactMatch) {
        this.exactMatch = exactMatch;
    }

    public boolean isUsageField() {
        return usageField;
    }

    public void setUsageField(boolean usageField) {
        this.usageField = usageField;
    }
}
