// Stand-in for the host's tabbed pane: its tabs (children), which are hidden, and which is selected.
package de.cyvelix.framework.modules.gui.controls;

public class GuiTabbedPane extends AbstractGuiControl {
    private GuiTabbedPaneEntry selectedTab;

    public void setTabHidden(int index, boolean hidden) {
        getChildren().get(index).setVisible(!hidden);
    }

    public void selectTab(GuiTabbedPaneEntry tab) {
        selectedTab = tab;
    }

    public GuiTabbedPaneEntry getSelectedTab() {
        return selectedTab;
    }
}
