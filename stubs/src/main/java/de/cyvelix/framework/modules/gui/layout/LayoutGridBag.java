// Stand-in for the host's grid-bag layout: nothing is laid out.
package de.cyvelix.framework.modules.gui.layout;

public class LayoutGridBag {
    public LayoutGridBag() {
    }

    public LayoutGridBag(boolean centered) {
    }
}
