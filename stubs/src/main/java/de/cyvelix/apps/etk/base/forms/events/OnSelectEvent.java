// Stand-in for the host's form event: the callback run when an entry was selected.
package de.cyvelix.apps.etk.base.forms.events;

public interface OnSelectEvent {
    void onSelect();
}
