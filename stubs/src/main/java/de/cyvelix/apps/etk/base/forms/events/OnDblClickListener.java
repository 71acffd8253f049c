// Stand-in for the host's form event under its listener name: the same callback as OnDblClickEvent.
package de.cyvelix.apps.etk.base.forms.events;

public interface OnDblClickListener extends OnDblClickEvent {
}
