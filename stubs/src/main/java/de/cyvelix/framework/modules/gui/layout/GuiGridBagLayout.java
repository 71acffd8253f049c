// Stand-in for the host's grid-bag layout under its other name: LayoutGridBag.
package de.cyvelix.framework.modules.gui.layout;

public class GuiGridBagLayout extends LayoutGridBag {
    public GuiGridBagLayout(boolean centered) {
        super(centered);
    }
}
