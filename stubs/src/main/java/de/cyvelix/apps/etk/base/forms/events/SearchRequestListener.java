// Stand-in for the host's form event: the listener run when a search is asked for on a page.
package de.cyvelix.apps.etk.base.forms.events;

import java.util.List;

public interface SearchRequestListener {
    void onSearchRequest(String pageCode, List<String> languages, List<String> sources);
}
