// Stand-in for the host's grid-bag layout: whether its children are centred; nothing is laid out.
package de.cyvelix.framework.modules.gui.layout;

public class LayoutGridBag {
    private boolean centered;

    public LayoutGridBag() {
    }

    public LayoutGridBag(boolean centered) {
        this.centered = centered;
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
    }
}
