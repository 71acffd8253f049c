// Stand-in for the host's panel: a control holding children.
package de.cyvelix.framework.modules.gui.controls;

import de.cyvelix.framework.modules.gui.layout.LayoutGridBag;
import de.cyvelix.framework.modules.gui.layout.constraints.ConstraintsGridBag;

public class GuiPanel extends AbstractGuiControl {
    public GuiPanel() {
    }

    public GuiPanel(LayoutGridBag layout) {
        setLayout(layout);
    }

    public void setBorderWidth(int borderWidth) {
    }

    public void addChildGridBag(AbstractGuiControl child, int gridX, int gridY, int gridWidth, int gridHeight,
                                double weightX, double weightY, String anchor, String fill,
                                int top, int left, int bottom, int right) {
        child.setConstraints(new ConstraintsGridBag(gridX, gridY, gridWidth, gridHeight, weightX, weightY, anchor, fill,
                                                    top, left, bottom, right));
        addChild(child);
    }
}
