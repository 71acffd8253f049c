// Stand-in for the host's form event under its listener name: the same callback as OnSelectionEvent.
package de.cyvelix.apps.etk.base.forms.events;

public interface OnSelectionListener extends OnSelectionEvent {
}
