// Stand-in for the host's form event: the callback run when a result was double-clicked.
package de.cyvelix.apps.etk.base.forms.events;

public interface OnDblClickEvent {
    void onDblClick();
}
