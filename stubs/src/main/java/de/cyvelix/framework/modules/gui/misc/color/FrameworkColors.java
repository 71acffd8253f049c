// Stand-in for the host's named colours: the one colour table that the other colour names
// (BackgroundColor, Colors, DWColors, ColorConstants, DefaultColors, GuiColors, ThemeColor) name again.
package de.cyvelix.framework.modules.gui.misc.color;

import java.awt.Color;

public enum FrameworkColors {
    CELL_BACKGROUND(Color.WHITE), BACKGROUND(Color.WHITE), BUTTON_BAR(Color.LIGHT_GRAY), TEXT_BORDER(Color.GRAY),
    TRANSPARENT(new Color(0, 0, 0, 0));

    private final Color color;

    FrameworkColors(Color color) {
        this.color = color;
    }

    public Color getColor() {
        return color;
    }
}
