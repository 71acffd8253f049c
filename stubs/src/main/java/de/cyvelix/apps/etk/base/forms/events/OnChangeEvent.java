// Stand-in for the host's form event: the callback run when a form's content changed.
package de.cyvelix.apps.etk.base.forms.events;

public interface OnChangeEvent {
    void onChange();
}
