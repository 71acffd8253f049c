// Stand-in for the host's combo box: its items and the selected one.
package de.cyvelix.framework.modules.gui.controls;

import java.util.ArrayList;
import java.util.List;

public class GuiComboBox<T> extends AbstractGuiControl {
    private final List<T> items = new ArrayList<>();
    private T selectedItem;

    public void addItem(T item) {
        items.add(item);
    }

    public void ZP(T item) {
        addItem(item);
    }

    /** Selects the item if the box holds it; otherwise the selection stays. */
    public void setSelectedItem(T item) {
        if (items.contains(item)) {
            selectedItem = item;
        }
    }

    public void ZQ(T item) {
        setSelectedItem(item);
    }

    public T getSelectedItem() {
        return selectedItem;
    }

    public T day() {
        return getSelectedItem();
    }

    public int getItemCount() {
        return items.size();
    }

    /** The index of the selected item, -1 when none is selected. */
    public int getSelectedIndex() {
        return selectedItem == null ? -1 : items.indexOf(selectedItem);
    }

    /** Selects the item at the index; an index outside the items selects none. */
    public void setSelectedIndex(int index) {
        selectedItem = index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public void removeAllItems() {
        items.clear();
        selectedItem = null;
    }
}
