// Stand-in for the host's cell of a result row: its column, label and shown value.
package de.cyvelix.apps.etk.base.search.model;

import de.cyvelix.apps.etk.base.config.partlist.EtkDisplayField;

public class SearchResultCell {
    private final EtkDisplayField field;
    private final String label;
    private String value = "";

    public SearchResultCell(EtkDisplayField field, String label) {
        this.field = field;
        this.label = label;
    }

    public EtkDisplayField getDisplayField() {
        return field;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
