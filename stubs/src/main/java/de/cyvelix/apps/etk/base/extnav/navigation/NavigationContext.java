// Stand-in for the host's extended navigation as the context its pages live in (an ExtNavForm): a page's
// action (ExtNavCallback.onAction) goes to its search-request listeners as a request for the named page.
package de.cyvelix.apps.etk.base.extnav.navigation;

import de.cyvelix.apps.etk.base.extnav.callback.ExtNavCallback;
import de.cyvelix.apps.etk.base.extnav.forms.ExtNavForm;
import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.c;
import de.cyvelix.apps.etk.base.forms.events.SearchRequestListener;

import java.util.ArrayList;
import java.util.List;

public abstract class NavigationContext extends ExtNavForm implements ExtNavCallback {
    private final List<SearchRequestListener> searchRequestListeners = new ArrayList<>();

    public NavigationContext(c context, AbstractForm parentForm) {
        super(context, parentForm);
    }

    public void addSearchRequestListener(SearchRequestListener listener) {
        searchRequestListeners.add(listener);
    }

    @Override
    public void onAction(String action, List<String> keys, List<String> values) {
        for (SearchRequestListener listener : new ArrayList<>(searchRequestListeners)) {
            listener.onSearchRequest(action, keys, values);
        }
    }
}
