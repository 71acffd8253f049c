// Stand-in for the host's header of a responsive table: its cells, one a column. TableHeaderRow is the
// same thing under another name.
package de.cyvelix.framework.modules.gui.responsive.components.table.model;

import de.cyvelix.framework.modules.gui.controls.GuiLabel;

import java.util.ArrayList;
import java.util.List;

public class TableHeader {
    private final List<GuiLabel> cells = new ArrayList<>();

    public void addCell(GuiLabel cell) {
        cells.add(cell);
    }

    public void addColumn(GuiLabel cell) {
        addCell(cell);
    }

    public int getCellCount() {
        return cells.size();
    }
}
