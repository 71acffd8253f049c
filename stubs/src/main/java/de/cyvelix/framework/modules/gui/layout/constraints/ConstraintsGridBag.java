// Stand-in for the host's grid-bag layout constraints: nothing is laid out.
package de.cyvelix.framework.modules.gui.layout.constraints;

public class ConstraintsGridBag {
    public ConstraintsGridBag(int gridX, int gridY, int gridWidth, int gridHeight, double weightX, double weightY,
                              String anchor, String fill, int top, int left, int bottom, int right) {
    }
}
