// Stand-in for the host's row of a responsive table: a GuiTableRow (its cells, each with the text it
// sorts by), the row it is a sub-row of, and the action a click on it runs.
// ResponsiveTableRow is the same thing under another name.
package de.cyvelix.framework.modules.gui.responsive.components.table.model;

import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.table.GuiTableRow;
import de.cyvelix.framework.modules.gui.controls.table.TableRowData;
import de.cyvelix.framework.modules.gui.misc.Alignment;

public class TableRow extends GuiTableRow {
    private TableRow parentRow;
    private Runnable clickAction;

    /** A cell with the value it stands for; the row sorts by the value. */
    public void addCell(AbstractGuiControl control, String value) {
        addCell(control, () -> value);
    }

    /** Adds the control as the row's last cell (its alignment and the number are not kept). */
    public void setCell(AbstractGuiControl control, Alignment alignment, int index) {
        addCell(control, "");
    }

    /** The row's data, which the stand-in doesn't keep. */
    public void setRowData(TableRowData rowData) {
    }

    /** The row this one is a sub-row of, null for a top-level row. */
    public TableRow getParentRow() {
        return parentRow;
    }

    public void setClickAction(Runnable clickAction) {
        this.clickAction = clickAction;
    }

    /** The user's click on the row: runs its click action, if it has one. */
    public void click() {
        if (clickAction != null) {
            clickAction.run();
        }
    }
}
