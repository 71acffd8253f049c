// Stand-in for the host's navigation form as the direct-module page sees it: a form that is told when
// the user enters a catalog.
package de.cyvelix.apps.etk.base.forms.common;

import de.cyvelix.apps.etk.base.forms.events.OnEnterCatalogListener;

public interface NavigationForm extends OnEnterCatalogListener {
}
