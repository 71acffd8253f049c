// Stand-in for the host's tab: its title and content; a hidden tab is not visible.
package de.cyvelix.framework.modules.gui.controls;

public class GuiTabbedPaneEntry extends AbstractGuiControl {
}
