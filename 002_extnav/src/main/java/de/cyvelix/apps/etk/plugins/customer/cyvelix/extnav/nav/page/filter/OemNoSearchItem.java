package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.nav.page.filter;

import de.cyvelix.framework.modules.gui.controls.viewer.history.HistoryItem;

/**
 * A history item that holds one boolean flag for the OEM search. It matches another item only if
 * that item is also an OemNoSearchItem with the same flag.
 */
public class OemNoSearchItem extends HistoryItem {

    boolean noSearch = false;

    @Override
    public boolean matches(HistoryItem checkItem) {
        if (checkItem instanceof OemNoSearchItem) {
            return noSearch == ((OemNoSearchItem)checkItem).noSearch;
        } else {
            return false;
        }
    }

    public boolean getNoSearch() {
        return noSearch;
    }

    public void setNoSearch(boolean noSearch) {
        this.noSearch = noSearch;
    }
}
