// Stand-in for the host's GUI event listener: fire(event) runs for the events of its type.
package de.cyvelix.framework.modules.gui.event;

public abstract class EventListener {
    private final String type;

    public EventListener(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public abstract void fire(Event event);
}
