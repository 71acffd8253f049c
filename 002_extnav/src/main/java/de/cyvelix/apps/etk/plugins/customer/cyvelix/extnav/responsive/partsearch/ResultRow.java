/*
 * Holds one part-search result row as a pair: the database attributes it came from and the display
 * values shown for it, both set once in the constructor and read back through getters.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.partsearch;

import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.gui.misc.DisplayValue;

import java.util.List;

public class ResultRow {

    private DBDataObjectAttributes attributes;
    private List<DisplayValue> values;

    public ResultRow(DBDataObjectAttributes attributes, List<DisplayValue> values) {
        this.attributes = attributes;
        this.values = values;
    }

    public DBDataObjectAttributes getAttributes() {
        return attributes;
    }

    public List<DisplayValue> getValues() {
        return values;
    }
}
