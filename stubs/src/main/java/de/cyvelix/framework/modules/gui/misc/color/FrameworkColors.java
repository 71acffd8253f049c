// Stand-in for the host's named colours.
package de.cyvelix.framework.modules.gui.misc.color;

import java.awt.Color;

public enum FrameworkColors {
    CELL_BACKGROUND(Color.WHITE);

    private final Color color;

    FrameworkColors(Color color) {
        this.color = color;
    }

    public Color getColor() {
        return color;
    }
}
