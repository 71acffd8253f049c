// Stand-in for the host's named GUI colour under its obfuscated name.
package de.cyvelix.framework.modules.gui.misc.d;

public class b extends de.cyvelix.framework.modules.gui.misc.color.GuiColor {
    public b(String name) {
        super(name);
    }
}
