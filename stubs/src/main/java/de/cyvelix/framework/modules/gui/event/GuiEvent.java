// Stand-in for the host's GUI event under its other name: its type and the control it happened on.
package de.cyvelix.framework.modules.gui.event;

import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;

public class GuiEvent extends Event {
    private final AbstractGuiControl source;

    public GuiEvent(String type, AbstractGuiControl source) {
        super(type);
        this.source = source;
    }

    public AbstractGuiControl getSource() {
        return source;
    }
}
