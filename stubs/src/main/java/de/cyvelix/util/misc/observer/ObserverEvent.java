// Stand-in for the host's observer event: what the project hands to its registered callbacks.
package de.cyvelix.util.misc.observer;

public class ObserverEvent {
}
