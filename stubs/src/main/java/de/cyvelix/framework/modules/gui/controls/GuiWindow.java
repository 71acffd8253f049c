// Stand-in for the host's window: a state holder that modal dialogs name as their parent.
package de.cyvelix.framework.modules.gui.controls;

public class GuiWindow extends AbstractGuiControl {
}
