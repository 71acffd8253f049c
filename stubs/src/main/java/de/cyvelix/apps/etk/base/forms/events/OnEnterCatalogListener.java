// Stand-in for the host's form event: the listener run when the user enters a catalog.
package de.cyvelix.apps.etk.base.forms.events;

public interface OnEnterCatalogListener {
    void onEnterCatalog();
}
