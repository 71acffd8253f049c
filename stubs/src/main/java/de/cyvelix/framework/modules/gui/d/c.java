// Stand-in for the host's border layout under its obfuscated name.
package de.cyvelix.framework.modules.gui.d;

import de.cyvelix.framework.modules.gui.layout.LayoutBorder;

public class c extends LayoutBorder {
}
