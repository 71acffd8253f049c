// Stand-in for the host's panel under its obfuscated name.
package de.cyvelix.framework.modules.gui.controls;

public class t extends GuiPanel {
}
