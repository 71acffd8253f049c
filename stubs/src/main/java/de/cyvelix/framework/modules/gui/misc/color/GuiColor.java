// Stand-in for the host's named GUI colour.
package de.cyvelix.framework.modules.gui.misc.color;

public class GuiColor {
    public GuiColor(String name) {
    }
}
