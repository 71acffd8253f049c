// Stand-in for the host's row selection of a responsive table under another name.
package de.cyvelix.framework.modules.gui.responsive.components.table.model;

public class SelectionModel extends TableSelection {
    public boolean isRowSelected(int row) {
        return isSelected(row);
    }
}
