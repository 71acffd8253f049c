// Stand-in for the host's GUI event: its type. Every event the stand-in fires is a {@link c}.
package de.cyvelix.framework.modules.gui.event;

public class Event {
    private final String type;

    public Event(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
