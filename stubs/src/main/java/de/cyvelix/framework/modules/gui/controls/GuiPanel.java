// Stand-in for the host's panel: a control holding children, each with its place in the panel's
// layout (border place or grid cell); nothing is laid out.
package de.cyvelix.framework.modules.gui.controls;

import de.cyvelix.framework.modules.gui.layout.LayoutBorder;
import de.cyvelix.framework.modules.gui.layout.LayoutGridBag;
import de.cyvelix.framework.modules.gui.layout.constraints.ConstraintsBorder;
import de.cyvelix.framework.modules.gui.layout.constraints.ConstraintsGridBag;

public class GuiPanel extends AbstractGuiControl {
    public GuiPanel() {
    }

    public GuiPanel(LayoutGridBag layout) {
        setLayout(layout);
    }

    public GuiPanel(LayoutBorder layout) {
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

    public void addChild(AbstractGuiControl child, int gridX, int gridY, int gridWidth, int gridHeight,
                         double weightX, double weightY, String anchor, String fill,
                         int top, int left, int bottom, int right) {
        addChildGridBag(child, gridX, gridY, gridWidth, gridHeight, weightX, weightY, anchor, fill, top, left, bottom, right);
    }

    public void addGridChild(AbstractGuiControl child, int gridX, int gridY, int gridWidth, int gridHeight,
                             double weightX, double weightY, String anchor, String fill,
                             int top, int left, int bottom, int right) {
        addChildGridBag(child, gridX, gridY, gridWidth, gridHeight, weightX, weightY, anchor, fill, top, left, bottom, right);
    }

    public void addGridBag(AbstractGuiControl child, int gridX, int gridY, int gridWidth, int gridHeight,
                           double weightX, double weightY, String anchor, String fill,
                           int top, int left, int bottom, int right) {
        addChildGridBag(child, gridX, gridY, gridWidth, gridHeight, weightX, weightY, anchor, fill, top, left, bottom, right);
    }

    /** Adds the child at a place of the border layout ("center", "north", "south", "west", "east"). */
    public void addChildBorder(b child, String position) {
        child.setConstraints(new ConstraintsBorder(position));
        addChild(child);
    }

    public void addChildBorderCenter(b child) {
        addChildBorder(child, "center");
    }

    public void addChildBorderNorth(b child) {
        addChildBorder(child, "north");
    }

    public void addChildBorderSouth(b child) {
        addChildBorder(child, "south");
    }

    public void addCenter(b child) {
        addChildBorderCenter(child);
    }

    public void addChildCenter(b child) {
        addChildBorderCenter(child);
    }

    public void addNorth(b child) {
        addChildBorderNorth(child);
    }

    public void addTop(b child) {
        addChildBorderNorth(child);
    }

    public void addChildNorth(b child) {
        addChildBorderNorth(child);
    }

    public void addSouth(b child) {
        addChildBorderSouth(child);
    }

    public void addChildSouth(b child) {
        addChildBorderSouth(child);
    }

    /** The side of the border layout: its east. */
    public void addSide(b child) {
        addChildBorder(child, "east");
    }

    public void addComponent(b child) {
        addChild(child);
    }

    public void addContent(b child) {
        addChild(child);
    }

    public void addChildGui(b child) {
        addChild(child);
    }
}
