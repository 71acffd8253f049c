// Stand-in for the host's responsive table: a panel holding its rows (or, as a tree table,
// its top-level tree nodes) and their selection; its header, layout and the panel's selection link are not kept
// (nothing is drawn). grid.table.ResponsiveTable is the same thing under another name.
package de.cyvelix.framework.modules.gui.responsive.components.table.view;

import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.framework.modules.gui.controls.selection.SelectionHandler;
import de.cyvelix.framework.modules.gui.controls.selection.SelectionProvider;
import de.cyvelix.framework.modules.gui.responsive.components.table.model.TableHeader;
import de.cyvelix.framework.modules.gui.responsive.components.table.model.TableRow;
import de.cyvelix.framework.modules.gui.responsive.components.table.model.TableSelection;
import de.cyvelix.framework.modules.gui.responsive.components.table.model.TableSelectionModel;
import de.cyvelix.framework.modules.gui.responsive.components.tree.model.TreeNode;
import de.cyvelix.util.sort.Sorter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ResponsiveTable<R extends TableRow, V> extends GuiPanel {
    private final List<TableRow> rows = new ArrayList<>();
    private final List<TreeNode> nodes = new ArrayList<>();
    private final TableSelectionModel selection = new TableSelectionModel();
    private boolean sortEnabled = true;

    /** A row of any of the row's names (TableRow, ResponsiveTableRow) is taken. */
    public void addRow(TableRow row) {
        rows.add(row);
    }

    public List<TableRow> getRows() {
        return rows;
    }

    public int getRowCount() {
        return rows.size();
    }

    /** Its rows, or as a tree its top-level nodes. */
    public int getItemCount() {
        return getRowCount() + nodes.size();
    }

    public int getEntryCount() {
        return getRowCount();
    }

    public int getVisibleRowCount() {
        return getRowCount();
    }

    /** Removes the rows, the tree nodes and their selection. */
    public void removeAllRows() {
        rows.clear();
        nodes.clear();
        selection.clear();
    }

    public void addNode(TreeNode node) {
        nodes.add(node);
    }

    public int getNodeCount() {
        return nodes.size();
    }

    public TreeNode getNode(int index) {
        return nodes.get(index);
    }

    /** The first selected top-level node, null when none is selected. */
    public TreeNode getSelectedNode() {
        for (int i = 0; i < nodes.size(); i++) {
            if (selection.isSelected(i)) {
                return nodes.get(i);
            }
        }
        return null;
    }

    public void setHeader(TableHeader header) {
    }

    public void setTableHeader(TableHeader header) {
        setHeader(header);
    }

    public TableSelection getSelection() {
        return selection;
    }

    public TableSelectionModel getSelectionModel() {
        return selection;
    }

    /** Selects exactly the rows given. */
    public void selectRows(int[] rowIndices) {
        selection.clear();
        for (int row : rowIndices) {
            selection.setSelected(row, true);
        }
    }

    public de.cyvelix.framework.modules.gui.controls.selection.SelectionModel createSelectionModel(SelectionProvider provider) {
        return new de.cyvelix.framework.modules.gui.controls.selection.SelectionModel(provider);
    }

    public void setSelectionModel(de.cyvelix.framework.modules.gui.controls.selection.SelectionModel selectionModel) {
    }

    public SelectionHandler createSelectionHandler(SelectionProvider provider) {
        return new SelectionHandler(provider);
    }

    public void setSelectionHandler(SelectionHandler selectionHandler) {
    }

    /** Starts with no row selected. */
    public void initSelection() {
        selection.clear();
    }

    public void initTable() {
        initSelection();
    }

    public void setSortEnabled(boolean sortEnabled) {
        this.sortEnabled = sortEnabled;
    }

    public void setFieldTextMapping(Map fieldTextMapping) {
    }

    /** The sorter holds nothing: the table sorts by its own columns. */
    public void setSorter(Sorter sorter) {
    }

    /** Sorts the rows by their columns' sort texts, the first column first, when sorting is enabled. */
    public void sort() {
        if (sortEnabled) {
            rows.sort(ResponsiveTable::compareRows);
        }
    }

    private static int compareRows(TableRow first, TableRow second) {
        int columns = Math.min(first.getCells().size(), second.getCells().size());
        for (int column = 0; column < columns; column++) {
            int result = first.getSortText(column).compareTo(second.getSortText(column));
            if (result != 0) {
                return result;
            }
        }
        return Integer.compare(first.getCells().size(), second.getCells().size());
    }

    /** Nothing is drawn: the rows are the view already. */
    public void updateView() {
    }
}
