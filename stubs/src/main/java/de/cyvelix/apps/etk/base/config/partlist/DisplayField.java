// Stand-in for the host's column under the name the foreign-number search uses: a subclass of EtkDisplayField.
package de.cyvelix.apps.etk.base.config.partlist;

public class DisplayField extends EtkDisplayField {
    public DisplayField() {
        super();
    }

    public DisplayField(String tableName, String fieldName, boolean visible, boolean editable) {
        super(tableName, fieldName, visible, editable);
    }

    public void setExactSearch(boolean exactSearch) {
        setExactMatch(exactSearch);
    }

    /** The column as a DisplayField: itself, or a copy of a plain column. */
    public static DisplayField of(EtkDisplayField field) {
        if (field instanceof DisplayField) {
            return (DisplayField) field;
        }
        DisplayField copy = new DisplayField();
        copy.assign(field);
        return copy;
    }
}
