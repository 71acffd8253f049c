// Stand-in for the host's observer callback: called for each fired event of its event class.
package de.cyvelix.util.misc.observer;

public abstract class ObserverCallback {
    private final Class<? extends ObserverEvent> eventClass;

    public ObserverCallback(CallbackRegistry registry, Class<? extends ObserverEvent> eventClass) {
        this.eventClass = eventClass;
    }

    public Class<? extends ObserverEvent> getEventClass() {
        return eventClass;
    }

    public abstract void callback(ObserverEvent event);
}
