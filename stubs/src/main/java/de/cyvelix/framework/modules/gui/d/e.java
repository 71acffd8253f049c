// Stand-in for the host's grid-bag layout under its obfuscated name.
package de.cyvelix.framework.modules.gui.d;

import de.cyvelix.framework.modules.gui.layout.LayoutGridBag;

public class e extends LayoutGridBag {
    public e(boolean centered) {
        super(centered);
    }
}
