/*
 * A history item that holds one boolean flag for the usage (responsive) search. It matches another
 * item only when that item is the same type and its flag is equal.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.nav.page.filter;

import de.cyvelix.framework.modules.gui.controls.viewer.history.HistoryItem;

public class ResponsiveNoSearchItem extends HistoryItem {

    boolean noSearch = false;

    @Override
    public boolean matches(HistoryItem checkItem) {
        if (checkItem instanceof ResponsiveNoSearchItem) {
            return noSearch == ((ResponsiveNoSearchItem)checkItem).noSearch;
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
