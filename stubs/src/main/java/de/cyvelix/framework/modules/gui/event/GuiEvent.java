// Stand-in for the host's GUI event: its source control and type ("actionPerformedEvent", ...).
// Every event of the stand-in is a {@link c}.
package de.cyvelix.framework.modules.gui.event;

import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;

public class GuiEvent {
    private final AbstractGuiControl source;
    private final String type;

    public GuiEvent(AbstractGuiControl source, String type) {
        this.source = source;
        this.type = type;
    }

    public AbstractGuiControl getSource() {
        return source;
    }

    public String getType() {
        return type;
    }
}
