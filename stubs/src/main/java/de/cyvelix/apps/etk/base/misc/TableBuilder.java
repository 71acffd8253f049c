// Stand-in for the host's table builder: values as rows of texts (one row a value: its text and the
// value it stands for) and rows as a nested table.
package de.cyvelix.apps.etk.base.misc;

import de.cyvelix.framework.modules.gui.controls.table.TableRowData;
import de.cyvelix.framework.modules.gui.misc.DisplayValue;

import java.util.ArrayList;
import java.util.List;

public class TableBuilder {
    public static List<List<String>> toRows(List<DisplayValue> values) {
        List<List<String>> rows = new ArrayList<>();
        for (DisplayValue value : values) {
            rows.add(List.of(value.getDisplayText(), value.getValue()));
        }
        return rows;
    }

    public static TableRowData toTable(List<List<String>> rows) {
        return new TableRowData(rows);
    }
}
