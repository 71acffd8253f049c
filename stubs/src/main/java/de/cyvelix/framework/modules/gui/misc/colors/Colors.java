// Stand-in for the host's colours under their name Colors: colours of FrameworkColors.
package de.cyvelix.framework.modules.gui.misc.colors;

import de.cyvelix.framework.modules.gui.misc.color.FrameworkColors;

import java.awt.Color;

public class Colors {
    public static final Color DEFAULT_BACKGROUND = FrameworkColors.BACKGROUND.getColor();
}
