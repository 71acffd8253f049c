// Stand-in for the host's scroll pane: a control holding children.
package de.cyvelix.framework.modules.gui.controls;

public class GuiScrollPane extends AbstractGuiControl {
}
