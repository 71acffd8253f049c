// Stand-in for the host's panel under its other package: controls.GuiPanel.
package de.cyvelix.framework.modules.gui.misc.panel;

public class GuiPanel extends de.cyvelix.framework.modules.gui.controls.GuiPanel {
}
