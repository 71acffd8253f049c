// Stand-in for the host's table control: rows, column comparators, sorting and the
// selected row (-1: none).
package de.cyvelix.framework.modules.gui.controls.table;

import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuiTable extends AbstractGuiControl {
    private final List<GuiTableRow> rows = new ArrayList<>();
    private final Map<Integer, Comparator<String>> comparators = new HashMap<>();
    private int selectedRowIndex = -1;

    /** A control shown in a cell is the cell itself. */
    public static AbstractGuiControl wrapControl(AbstractGuiControl control) {
        return control;
    }

    public void setHeader(GuiTableHeader header) {
    }

    public void addRow(GuiTableRow row) {
        rows.add(row);
    }

    public int getRowCount() {
        return rows.size();
    }

    public GuiTableRow getRow(int index) {
        return rows.get(index);
    }

    /** Removes all rows; no row stays selected. */
    public void removeAllRows() {
        rows.clear();
        selectedRowIndex = -1;
    }

    public void setColumnComparator(int column, Comparator<String> comparator) {
        comparators.put(column, comparator);
    }

    /** Sorts the rows by the sort texts of a column, with its comparator (text order without one). */
    public void sortRowsByColumn(int column, boolean ascending) {
        Comparator<String> comparator = comparators.getOrDefault(column, Comparator.naturalOrder());
        Comparator<GuiTableRow> byColumn = Comparator.comparing(row -> row.getSortText(column), comparator);
        rows.sort(ascending ? byColumn : byColumn.reversed());
    }

    public void repaint() {
    }

    public void setPageSplitMode(HtmlTablePageSplitMode pageSplitMode) {
    }

    public void setSelectionMode(int selectionMode) {
    }

    public int getSelectedRowIndex() {
        return selectedRowIndex;
    }

    /** Selects the row (-1: none); scrolling to it is not kept (nothing is drawn). */
    public void setSelectedRow(int index, boolean scrollToRow) {
        selectedRowIndex = index >= 0 && index < rows.size() ? index : -1;
    }

    public void adjustColumnWidths() {
    }
}
