// Stand-in for the host's callback of the extended navigation: a page asks the navigation to run an
// action (open a page and search it with the given field values).
package de.cyvelix.apps.etk.base.extnav.callback;

import java.util.List;

public interface ExtNavCallback {
    void onAction(String action, List<String> keys, List<String> values);
}
