// Stand-in for the host's size of a control or screen: width and height.
package de.cyvelix.framework.modules.gui.controls.misc;

public class GuiDimension {
    private final int width;
    private final int height;

    public GuiDimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
