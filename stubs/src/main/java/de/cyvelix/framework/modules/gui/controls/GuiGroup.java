// Stand-in for the host's titled group of controls.
package de.cyvelix.framework.modules.gui.controls;

public class GuiGroup extends AbstractGuiControl {
    public GuiGroup(String title) {
        setTitle(title);
    }
}
