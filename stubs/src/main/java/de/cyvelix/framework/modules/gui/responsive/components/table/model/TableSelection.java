// Stand-in for the host's row selection of a responsive table: the selected row indices.
// SelectionModel and TableSelectionModel are the same thing under other names.
package de.cyvelix.framework.modules.gui.responsive.components.table.model;

import java.util.Set;
import java.util.TreeSet;

public class TableSelection {
    private final Set<Integer> selectedRows = new TreeSet<>();

    public boolean isSelected(int row) {
        return selectedRows.contains(row);
    }

    public void setSelected(int row, boolean selected) {
        if (selected) {
            selectedRows.add(row);
        } else {
            selectedRows.remove(row);
        }
    }

    public void clear() {
        selectedRows.clear();
    }
}
