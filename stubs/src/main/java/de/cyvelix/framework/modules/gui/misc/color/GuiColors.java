// Stand-in for the host's GUI colours: colours of FrameworkColors.
package de.cyvelix.framework.modules.gui.misc.color;

import java.awt.Color;

public class GuiColors {
    public static final Color TRANSPARENT = FrameworkColors.TRANSPARENT.getColor();
    public static final Color PANEL_BACKGROUND = FrameworkColors.BACKGROUND.getColor();
    public static final Color CATALOG_BACKGROUND = FrameworkColors.BACKGROUND.getColor();
}
