// Stand-in for the host's options of an event listener.
package de.cyvelix.framework.modules.gui.event;

public enum EventListenerOptions {pgh}
