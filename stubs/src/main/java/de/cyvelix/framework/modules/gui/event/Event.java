// Stand-in for the host's GUI event. Every event the stand-in fires is a {@link c}.
package de.cyvelix.framework.modules.gui.event;

public class Event {
    public Event(String type) {
    }
}
