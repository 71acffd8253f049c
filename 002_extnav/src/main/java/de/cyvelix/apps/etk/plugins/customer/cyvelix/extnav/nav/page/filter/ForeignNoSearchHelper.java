/*
 * Saves whether a ForeignNoSearchPanel is navigated into a history entry and restores it later.
 * applyNoSearch attaches a new, valid ForeignNoSearchItem as a sub-item, and readNoSearch copies
 * the stored flag back into the panel.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.nav.page.filter;

import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.foreignnosearch.view.ForeignNoSearchPanel;
import de.cyvelix.framework.modules.gui.controls.viewer.history.HistoryItem;

public class ForeignNoSearchHelper {

    public static void applyNoSearch(HistoryItem item, ForeignNoSearchPanel foreignSearchPanel) {
        ForeignNoSearchItem searchItem = new ForeignNoSearchItem();
        searchItem.setNoSearch(foreignSearchPanel.isNavigated());
        searchItem.setValid(true);
        item.addSubItem(searchItem);
    }

    public static void readNoSearch(HistoryItem storedInfo, ForeignNoSearchPanel foreignSearchPanel) {
        // Any other item type, or an item marked invalid, is ignored and leaves the panel
        // unchanged.
        if (storedInfo instanceof ForeignNoSearchItem && storedInfo.isValid()) {
            foreignSearchPanel.setNavigated(((ForeignNoSearchItem)storedInfo).getNoSearch());
        }
    }
}
