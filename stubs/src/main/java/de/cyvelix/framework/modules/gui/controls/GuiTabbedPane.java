// Stand-in for the host's tabbed pane: its tabs (children) and which are hidden.
package de.cyvelix.framework.modules.gui.controls;

public class GuiTabbedPane extends AbstractGuiControl {
    public void setTabHidden(int index, boolean hidden) {
        getChildren().get(index).setVisible(!hidden);
    }

    public void selectTab(GuiTabbedPaneEntry tab) {
    }
}
