// Stand-in for the host's form event: the callback run when the selection was made.
package de.cyvelix.apps.etk.base.forms.events;

public interface OnSelectionEvent {
    void onSelection();
}
