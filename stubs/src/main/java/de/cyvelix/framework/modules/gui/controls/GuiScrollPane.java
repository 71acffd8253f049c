// Stand-in for the host's scroll pane: it holds its content; border and scrolling are not kept.
package de.cyvelix.framework.modules.gui.controls;

public class GuiScrollPane extends AbstractGuiControl {
    public void setBorderWidth(int width) {
    }

    public void setHorizontalScrollEnabled(boolean enabled) {
    }
}
