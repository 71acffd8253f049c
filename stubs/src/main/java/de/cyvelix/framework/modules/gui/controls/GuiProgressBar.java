// Stand-in for the host's progress bar: shown or hidden, and whether it runs without an end
// (indeterminate); nothing is drawn.
package de.cyvelix.framework.modules.gui.controls;

public class GuiProgressBar extends AbstractGuiControl {
    private boolean indeterminate;

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
    }

    public void setBarHeight(int height) {
        setHeight(height);
    }

    public void setDisplayMode(int mode) {
    }
}
