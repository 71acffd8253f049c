// Stand-in for the host's tree node: its cells (one a column) and its children; expanding a node with
// a child loader loads its children (once).
package de.cyvelix.framework.modules.gui.responsive.components.tree.model;

import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.controls.table.TableCell;

import java.util.ArrayList;
import java.util.List;

public class TreeNode {
    private final List<TableCell> cells = new ArrayList<>();
    private final List<TreeNode> children = new ArrayList<>();
    private ChildLoader childLoader;
    private boolean childrenLoaded;

    public void addCell(GuiLabel label) {
        cells.add(new TableCell(label, label));
    }

    public TableCell getCell(int column) {
        return cells.get(column);
    }

    public void setCell(int column, TableCell cell) {
        cells.set(column, cell);
    }

    public int getColumnCount() {
        return cells.size();
    }

    /** The text of a column's cell (its text control's text), translated or as set. */
    public String getCellText(int column, boolean translated) {
        GuiLabel textControl = cells.get(column).getTextControl();
        return translated ? textControl.getShownText() : textControl.getText();
    }

    public void setChildLoader(ChildLoader childLoader) {
        this.childLoader = childLoader;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    /** Expanding loads the children through the child loader the first time. */
    public void setExpanded(boolean expanded) {
        if (expanded && childLoader != null && !childrenLoaded) {
            childrenLoaded = true;
            children.addAll(childLoader.loadChildren(null));
        }
    }
}
