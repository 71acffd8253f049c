// Stand-in for the host's row selection of a responsive table under another name.
package de.cyvelix.framework.modules.gui.responsive.components.table.model;

public class TableSelectionModel extends SelectionModel {
    public void setRowSelected(int row, boolean selected) {
        setSelected(row, selected);
    }
}
