// Stand-in for the host's table cell: the control it shows and the label holding its text (used
// for sorting and matching).
package de.cyvelix.framework.modules.gui.controls.table;

import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;

public class TableCell {
    private final AbstractGuiControl control;
    private final GuiLabel textControl;

    public TableCell(AbstractGuiControl control, GuiLabel textControl) {
        this.control = control;
        this.textControl = textControl;
    }

    public AbstractGuiControl getControl() {
        return control;
    }

    public GuiLabel getTextControl() {
        return textControl;
    }
}
