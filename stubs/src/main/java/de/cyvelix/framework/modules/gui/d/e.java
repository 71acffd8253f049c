// Stand-in for the host's grid-bag layout under its obfuscated name.
package de.cyvelix.framework.modules.gui.d;

public class e extends de.cyvelix.framework.modules.gui.layout.LayoutGridBag {
    public e() {
    }

    public e(boolean centered) {
        super(centered);
    }
}
