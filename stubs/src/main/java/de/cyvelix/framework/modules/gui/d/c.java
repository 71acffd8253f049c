// Stand-in for the host's border layout under its obfuscated name.
package de.cyvelix.framework.modules.gui.d;

public class c extends de.cyvelix.framework.modules.gui.layout.LayoutBorder {
}
