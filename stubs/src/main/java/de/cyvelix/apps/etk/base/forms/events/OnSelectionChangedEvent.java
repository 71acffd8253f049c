// Stand-in for the host's form event: the callback run when the selection changed.
package de.cyvelix.apps.etk.base.forms.events;

public interface OnSelectionChangedEvent {
    void onSelectionChanged();
}
