// Stand-in for the host's colours of the theme under their other package: misc.color.ThemeColor.
package de.cyvelix.framework.modules.gui.misc.colors;

public class ThemeColor extends de.cyvelix.framework.modules.gui.misc.color.ThemeColor {
    private ThemeColor() {
        super(null);
    }
}
