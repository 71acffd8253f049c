// Stand-in for the host's table row: its cells, each a control with the text it sorts by.
package de.cyvelix.framework.modules.gui.controls.table;

import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.misc.SortTextProvider;

import java.util.ArrayList;
import java.util.List;

public class GuiTableRow {
    private final List<AbstractGuiControl> cells = new ArrayList<>();
    private final List<SortTextProvider> sortTexts = new ArrayList<>();

    public void addCell(AbstractGuiControl control, SortTextProvider sortText) {
        cells.add(control);
        sortTexts.add(sortText);
    }

    public void addTextCell(String text) {
        addCell(new GuiLabel(text), () -> text);
    }

    public List<AbstractGuiControl> getCells() {
        return cells;
    }

    public String getSortText(int column) {
        return sortTexts.get(column).getSortText();
    }
}
