// Stand-in for the host's catalog listener under another name: the same as OnEnterCatalogListener.
package de.cyvelix.apps.etk.base.forms.listener;

import de.cyvelix.apps.etk.base.forms.events.OnEnterCatalogListener;

public interface CatalogListener extends OnEnterCatalogListener {
}
