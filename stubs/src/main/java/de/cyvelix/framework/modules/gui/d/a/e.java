// Stand-in for the host's grid-bag layout constraints under their obfuscated name.
package de.cyvelix.framework.modules.gui.d.a;

import de.cyvelix.framework.modules.gui.layout.constraints.ConstraintsGridBag;

public class e extends ConstraintsGridBag {
    public e(int gridX, int gridY, int gridWidth, int gridHeight, double weightX, double weightY,
             String anchor, String fill, int top, int left, int bottom, int right) {
        super(gridX, gridY, gridWidth, gridHeight, weightX, weightY, anchor, fill, top, left, bottom, right);
    }
}
