// Stand-in for the host's tabbed pane: its tabs (children), which are hidden and which is selected.
package de.cyvelix.framework.modules.gui.controls;

import java.util.ArrayList;
import java.util.List;

public class GuiTabbedPane extends AbstractGuiControl {
    private int selectedIndex = -1;

    public void setTabHidden(int index, boolean hidden) {
        getChildren().get(index).setVisible(!hidden);
    }

    public void selectTab(GuiTabbedPaneEntry tab) {
        setSelectedIndex(getEntries().indexOf(tab));
    }

    /** The tabs, in order. */
    public List<GuiTabbedPaneEntry> getEntries() {
        List<GuiTabbedPaneEntry> entries = new ArrayList<>();
        for (AbstractGuiControl child : getChildren()) {
            if (child instanceof GuiTabbedPaneEntry) {
                entries.add((GuiTabbedPaneEntry) child);
            }
        }
        return entries;
    }

    /** The index of the selected tab, -1 when none is. */
    public int getSelectedIndex() {
        return selectedIndex < getEntries().size() ? selectedIndex : -1;
    }

    /** Selecting a tab fires the pane's "tabbedPaneTabChangedEvent" listeners when the selection changes. */
    public void setSelectedIndex(int index) {
        int newIndex = index >= 0 && index < getEntries().size() ? index : -1;
        if (newIndex != selectedIndex) {
            selectedIndex = newIndex;
            fireEvent("tabbedPaneTabChangedEvent");
        }
    }
}
