// Stand-in for the host's grid-bag layout: kept on the control, nothing is laid out.
package de.cyvelix.framework.modules.gui.layout;

public class LayoutGridBag extends AbstractLayout {
    public LayoutGridBag(boolean centered) {
    }
}
