// Stand-in for the host's colours under their name DWColors: colours of FrameworkColors.
package de.cyvelix.framework.modules.gui.misc.colors;

import de.cyvelix.framework.modules.gui.misc.color.FrameworkColors;

import java.awt.Color;

public class DWColors {
    public static final Color BACKGROUND = FrameworkColors.BACKGROUND.getColor();
}
