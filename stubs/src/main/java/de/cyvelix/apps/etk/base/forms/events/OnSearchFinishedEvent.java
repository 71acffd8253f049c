// Stand-in for the host's form event: the callback run when a search has finished.
package de.cyvelix.apps.etk.base.forms.events;

public interface OnSearchFinishedEvent {
    void onSearchFinished();
}
