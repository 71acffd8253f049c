// Stand-in for the host's grid-bag layout constraints: the values are kept, nothing is laid out.
package de.cyvelix.framework.modules.gui.layout.constraints;

public class ConstraintsGridBag extends AbstractConstraints {
    private final int gridX;
    private final int gridY;

    public ConstraintsGridBag(int gridX, int gridY, int gridWidth, int gridHeight, double weightX, double weightY,
                              String anchor, String fill, int top, int left, int bottom, int right) {
        this.gridX = gridX;
        this.gridY = gridY;
    }
}
