// Stand-in for the host's event that the project filter has changed: the sender's id.
package de.cyvelix.apps.etk.base.project.events;

import de.cyvelix.util.misc.observer.ObserverEvent;

public class FilterChangedEvent extends ObserverEvent {
    private final String senderId;

    public FilterChangedEvent(String senderId) {
        this.senderId = senderId;
    }
}
