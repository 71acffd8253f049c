// Stand-in for the host's background colours: colours of FrameworkColors.
package de.cyvelix.framework.modules.gui.misc.color;

import java.awt.Color;

public class BackgroundColor {
    public static final Color PANEL = FrameworkColors.BACKGROUND.getColor();
    public static final Color BUTTON_BAR = FrameworkColors.BUTTON_BAR.getColor();
}
