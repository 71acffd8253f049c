// Stand-in for the host's colours of the theme: named colours of FrameworkColors. misc.colors.ThemeColor
// is this class under its other package.
package de.cyvelix.framework.modules.gui.misc.color;

import java.awt.Color;

public class ThemeColor {
    public static final ThemeColor BACKGROUND = new ThemeColor(FrameworkColors.BACKGROUND);

    private final FrameworkColors color;

    protected ThemeColor(FrameworkColors color) {
        this.color = color;
    }

    public Color getColor() {
        return color.getColor();
    }
}
