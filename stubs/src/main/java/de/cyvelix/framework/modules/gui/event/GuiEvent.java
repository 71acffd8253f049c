// Stand-in for the host's GUI event under its other name.
package de.cyvelix.framework.modules.gui.event;

import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;

public class GuiEvent extends Event {
    public GuiEvent(String type, AbstractGuiControl source) {
        super(type);
    }
}
