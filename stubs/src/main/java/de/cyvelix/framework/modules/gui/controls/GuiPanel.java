// Stand-in for the host's panel: a control that holds others.
package de.cyvelix.framework.modules.gui.controls;

public class GuiPanel extends AbstractGuiControl {
}
