// Stand-in for the host's GUI event: its type and the control it happened on.
package de.cyvelix.framework.modules.gui.event;

import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;

public class GuiEvent {
    private final String type;
    private final AbstractGuiControl source;

    public GuiEvent(String type, AbstractGuiControl source) {
        this.type = type;
        this.source = source;
    }
}
