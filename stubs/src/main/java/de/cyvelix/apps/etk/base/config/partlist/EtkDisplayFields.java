// Stand-in for the host's list of columns (DisplayFieldList, FieldList, PartListConfig, PartListFields,
// SearchFieldList are the same thing under other names). A configured list is the key's value, a
// list of "TABLE.FIELD" names; a column's heading is the multi-language text "<key>/<TABLE.FIELD>".
package de.cyvelix.apps.etk.base.config.partlist;

import de.cyvelix.apps.etk.base.config.Configuration;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class EtkDisplayFields<F extends EtkDisplayField> {
    private final List<F> fields = new ArrayList<>();
    private final Supplier<F> factory;

    /** A list of plain columns. */
    @SuppressWarnings("unchecked")
    public EtkDisplayFields() {
        this(() -> (F) new EtkDisplayField());
    }

    /** A list whose loaded columns the factory makes. */
    protected EtkDisplayFields(Supplier<F> factory) {
        this.factory = factory;
    }

    public List<F> getFields() {
        return fields;
    }

    public List<F> getEntries() {
        return fields;
    }

    /** True when the list has a column of table and field. */
    public boolean containsFieldKey(String tableName, String fieldName) {
        return indexOf(tableName, fieldName) >= 0;
    }

    /** The columns whose values are read: all of them. */
    public List<F> getFieldList() {
        return fields;
    }

    public int size() {
        return fields.size();
    }

    public F getField(int index) {
        return fields.get(index);
    }

    public F getFieldAt(int index) {
        return getField(index);
    }

    public void addField(F field) {
        fields.add(field);
    }

    public void removeField(int index) {
        fields.remove(index);
    }

    public void removeField(PartListDisplayField field) {
        fields.remove(field);
    }

    public void clear() {
        fields.clear();
    }

    /** The position of the column of table and field, -1 when there is none. */
    public int indexOf(String tableName, String fieldName) {
        for (int i = 0; i < fields.size(); i++) {
            if (fields.get(i).getTableName().equals(tableName) && fields.get(i).getFieldName().equals(fieldName)) {
                return i;
            }
        }
        return -1;
    }

    /** The column of table and field, null when there is none. */
    public F findField(String tableName, String fieldName) {
        int index = indexOf(tableName, fieldName);
        return index < 0 ? null : fields.get(index);
    }

    /** The column of table and field (the flag is the host's usage-field switch), null when there is none. */
    public F findField(String tableName, String fieldName, boolean usageField) {
        return findField(tableName, fieldName);
    }

    public F getFieldByName(String tableName, String fieldName, boolean usageField) {
        return findField(tableName, fieldName);
    }

    public boolean containsField(String tableName, String fieldName, boolean usageField, boolean attributeField) {
        return findField(tableName, fieldName) != null;
    }

    /** Takes over the other list's columns. */
    public void assign(EtkDisplayFields<F> other) {
        fields.clear();
        fields.addAll(other.fields);
    }

    /** The columns read for the list: all of them. */
    public EtkDisplayFields<F> getSelectFields() {
        return this;
    }

    /** Replaces the columns by the configured list of the key (see above); none when it is not set. */
    public void load(Configuration config, String key) {
        fields.clear();
        for (String name : config.getStringList(key)) {
            int dot = name.indexOf('.');
            F field = factory.get();
            field.setKey(new EtkDisplayFieldKey(dot < 0 ? "" : name.substring(0, dot), name.substring(dot + 1)));
            for (String language : config.getChildKeys(key + "/" + name)) {
                field.getText().setText(language, config.getString(key + "/" + name + "/" + language, ""));
            }
            fields.add(field);
        }
    }

    /** The host's standard columns come on top of the configured ones; the stand-in has none. */
    public void loadStandards(Configuration config) {
    }

    /** The host's configured extras of a search-field list; the stand-in has none. */
    public void initFromConfig(Configuration config) {
    }
}
