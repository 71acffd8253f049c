// Stand-in for the host's scroll pane: it holds its content; border and scrolling are not kept.
package de.cyvelix.framework.modules.gui.controls;

public class GuiScrollPane extends AbstractGuiControl {
    public GuiScrollPane() {
    }

    public GuiScrollPane(boolean horizontalScrollEnabled, boolean verticalScrollEnabled) {
        setHorizontalScrollEnabled(horizontalScrollEnabled);
    }

    public void setBorderWidth(int width) {
    }

    public void setHorizontalScrollEnabled(boolean enabled) {
    }

    /** The content: the pane's one child. */
    public void setContent(AbstractGuiControl content) {
        removeAllChildren();
        addChild(content);
    }
}
