// Stand-in for the host's named colours under their other package: misc.color.FrameworkColors.
package de.cyvelix.framework.modules.gui.misc.colors;

public class FrameworkColors {
    public static final de.cyvelix.framework.modules.gui.misc.color.FrameworkColors BACKGROUND =
            de.cyvelix.framework.modules.gui.misc.color.FrameworkColors.BACKGROUND;
    public static final de.cyvelix.framework.modules.gui.misc.color.FrameworkColors TEXT_BORDER =
            de.cyvelix.framework.modules.gui.misc.color.FrameworkColors.TEXT_BORDER;
}
