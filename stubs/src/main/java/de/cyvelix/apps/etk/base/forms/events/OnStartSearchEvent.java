// Stand-in for the host's form event: the callback run when a search starts.
package de.cyvelix.apps.etk.base.forms.events;

public interface OnStartSearchEvent {
    void onStartSearch();
}
