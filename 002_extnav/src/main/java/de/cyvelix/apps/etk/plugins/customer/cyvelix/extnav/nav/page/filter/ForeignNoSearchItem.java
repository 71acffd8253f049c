/*
 * A history item that holds one boolean flag for the foreign-number search. Two such items match
 * only when both are this type and their flags are equal.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.nav.page.filter;

import de.cyvelix.framework.modules.gui.controls.viewer.history.HistoryItem;

public class ForeignNoSearchItem extends HistoryItem {

    boolean noSearch = false;

    /**
     * Does not call super.matches, so only the flag decides.
     */
    @Override
    public boolean matches(HistoryItem checkItem) {
        if (checkItem instanceof ForeignNoSearchItem) {
            return noSearch == ((ForeignNoSearchItem)checkItem).noSearch;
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
