// Stand-in for the host's title panel under its obfuscated name.
package de.cyvelix.framework.modules.gui.controls;

public class ab extends GuiTitlePanel {
}
