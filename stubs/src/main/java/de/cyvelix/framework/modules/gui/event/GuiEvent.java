// Stand-in for the host's GUI event under its other name, with the control it came from.
package de.cyvelix.framework.modules.gui.event;

import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;

import java.util.Map;

public class GuiEvent extends Event {
    private final AbstractGuiControl source;

    public GuiEvent(String type, AbstractGuiControl source) {
        super(type);
        this.source = source;
    }

    /** An event of the type from the source; the host's detail text is not kept. */
    public GuiEvent(AbstractGuiControl source, String type, String detail) {
        this(type, source);
    }

    public GuiEvent(String type, AbstractGuiControl source, Map<String, Object> parameters) {
        super(type, parameters);
        this.source = source;
    }

    public AbstractGuiControl getSource() {
        return source;
    }
}
