// Stand-in for the host's event that tells the views to refresh the project's data.
package de.cyvelix.apps.etk.base.project.events;

import de.cyvelix.util.misc.observer.ObserverEvent;

public class ProjectRefreshEvent extends ObserverEvent {
}
