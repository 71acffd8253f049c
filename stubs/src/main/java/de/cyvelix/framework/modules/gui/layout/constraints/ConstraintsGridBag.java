// Stand-in for the host's grid-bag layout constraints: the insets, fill and vertical weight they hold;
// nothing is laid out.
package de.cyvelix.framework.modules.gui.layout.constraints;

public class ConstraintsGridBag {
    private double weightY;
    private String fill;
    private int insetTop;
    private int insetLeft;
    private int insetBottom;
    private int insetRight;

    public ConstraintsGridBag(int gridX, int gridY, int gridWidth, int gridHeight, double weightX, double weightY,
                              String anchor, String fill, int top, int left, int bottom, int right) {
        this.weightY = weightY;
        this.fill = fill;
        setInsets(top, left, bottom, right);
    }

    public void setInsets(int top, int left, int bottom, int right) {
        insetTop = top;
        insetLeft = left;
        insetBottom = bottom;
        insetRight = right;
    }

    public int getInsetTop() {
        return insetTop;
    }

    public int getInsetLeft() {
        return insetLeft;
    }

    public int getInsetBottom() {
        return insetBottom;
    }

    public int getInsetRight() {
        return insetRight;
    }

    public int getInsetsTop() {
        return getInsetTop();
    }

    public int getInsetsBottom() {
        return getInsetBottom();
    }

    public void setFill(String fill) {
        this.fill = fill;
    }

    public void setWeighty(double weightY) {
        this.weightY = weightY;
    }
}
