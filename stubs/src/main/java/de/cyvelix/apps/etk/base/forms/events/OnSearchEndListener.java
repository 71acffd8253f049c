// Stand-in for the host's form event: the listener run when a search has ended.
package de.cyvelix.apps.etk.base.forms.events;

public interface OnSearchEndListener {
    void onSearchEnd();
}
