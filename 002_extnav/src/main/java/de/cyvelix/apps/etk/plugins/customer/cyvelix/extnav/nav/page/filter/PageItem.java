/*
 * A history item that records which Page was shown. Two items match when the base check passes and
 * both refer to the same Page instance.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.nav.page.filter;

import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.nav.page.view.Page;
import de.cyvelix.framework.modules.gui.controls.viewer.history.HistoryItem;

public class PageItem extends HistoryItem {

    private Page page;

    @Override
    public boolean matches(HistoryItem checkItem) {
        if (!super.matches(checkItem)) {
            return false;
        }
        // If super.matches accepts an item that is not a PageItem, this cast throws
        // ClassCastException.
        PageItem ci = (PageItem)checkItem;
        // Compares references, so two different Page objects with equal content do not match.
        return page == ci.page;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    protected String getAsString() {
        return "page: " + page.getAlias();
    }
}
