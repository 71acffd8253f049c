// Stand-in for the host's source of a table's selection: whether selection by rows is on (the compact
// mode) and which rows are selected. The host names each of the two twice; a caller gives one name of
// each, and the other name answers the same.
package de.cyvelix.framework.modules.gui.controls.selection;

import java.util.List;

public interface SelectionProvider {
    default boolean isCompactMode() {
        return isSelectionEnabled();
    }

    default boolean isSelectionEnabled() {
        return isCompactMode();
    }

    default List<Integer> getSelectedIndices() {
        return getSelectedRows();
    }

    default List<Integer> getSelectedRows() {
        return getSelectedIndices();
    }
}
