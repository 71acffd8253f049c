// Stand-in for the host's colour constants: colours of FrameworkColors.
package de.cyvelix.framework.modules.gui.misc.color;

import java.awt.Color;

public class ColorConstants {
    public static final Color PANEL_BACKGROUND = FrameworkColors.BACKGROUND.getColor();
    public static final Color BUTTON_BAR_BACKGROUND = FrameworkColors.BUTTON_BAR.getColor();
}
