// Stand-in for the host's data of a table row shown as a nested table: its rows of texts.
package de.cyvelix.framework.modules.gui.controls.table;

import java.util.ArrayList;
import java.util.List;

public class TableRowData {
    private final List<List<String>> rows;

    public TableRowData(List<List<String>> rows) {
        this.rows = new ArrayList<>(rows);
    }
}
