// Stand-in for the host's split pane: its two parts (children), orientation and the divider's
// position; nothing is laid out.
package de.cyvelix.framework.modules.gui.controls;

public class GuiSplitPane extends AbstractGuiControl {
    private boolean horizontal = true;
    private int dividerPosition;

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    public void setDividerPosition(int dividerPosition) {
        this.dividerPosition = dividerPosition;
    }

    /** The divider is not drawn: it takes no room. */
    public int getDividerSize() {
        return 0;
    }
}
