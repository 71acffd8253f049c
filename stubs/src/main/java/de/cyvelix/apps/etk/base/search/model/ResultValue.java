// Stand-in for the host's value of one result column under the foreign-number search's name: a
// SearchResultCell of a DisplayField.
package de.cyvelix.apps.etk.base.search.model;

import de.cyvelix.apps.etk.base.config.partlist.DisplayField;

public class ResultValue extends SearchResultCell {
    public ResultValue(DisplayField field, String label) {
        super(field, label);
    }

    public DisplayField getField() {
        return (DisplayField) getDisplayField();
    }
}
