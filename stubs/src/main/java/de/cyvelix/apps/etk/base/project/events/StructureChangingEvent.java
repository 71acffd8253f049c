// Stand-in for the host's event that the current structure node is about to change.
package de.cyvelix.apps.etk.base.project.events;

import de.cyvelix.util.misc.observer.ObserverEvent;

public class StructureChangingEvent extends ObserverEvent {
}
