// Stand-in for the host's title panel: its title.
package de.cyvelix.framework.modules.gui.controls;

public class GuiTitlePanel extends AbstractGuiControl {
}
