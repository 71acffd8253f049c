// Stand-in for the host's default colours: colours of FrameworkColors.
package de.cyvelix.framework.modules.gui.misc.color;

import java.awt.Color;

public class DefaultColors {
    public static final Color TRANSPARENT = FrameworkColors.TRANSPARENT.getColor();
    public static final Color BACKGROUND = FrameworkColors.BACKGROUND.getColor();
}
