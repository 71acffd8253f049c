// Stand-in for the host's table header: the column labels and widths (-1 for a fill column).
package de.cyvelix.framework.modules.gui.controls.table;

import de.cyvelix.framework.modules.gui.controls.GuiLabel;

import java.util.ArrayList;
import java.util.List;

public class GuiTableHeader {
    private final List<GuiLabel> columns = new ArrayList<>();
    private final List<Integer> widths = new ArrayList<>();

    public void addColumn(GuiLabel label, int width) {
        columns.add(label);
        widths.add(width);
    }

    public void addFillColumn(GuiLabel label) {
        addColumn(label, -1);
    }
}
