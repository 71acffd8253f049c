// Stand-in for the host's event that the project's data have changed.
package de.cyvelix.apps.etk.base.project.events;

import de.cyvelix.util.misc.observer.ObserverEvent;

public class DataChangedEvent extends ObserverEvent {
}
