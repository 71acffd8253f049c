/*
 * Saves the OEM search panel's search-active flag into a history entry and restores it later.
 * applyNoSearch attaches a new, valid OemNoSearchItem as a sub-item, and readNoSearch writes the
 * stored flag back into the panel.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.nav.page.filter;

import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.oemsearch.view.OemSearchPanel;
import de.cyvelix.framework.modules.gui.controls.viewer.history.HistoryItem;

public class OemNoSearchHelper {
    public static void applyNoSearch(HistoryItem item, OemSearchPanel oemSearchPanel) {
        OemNoSearchItem searchItem = new OemNoSearchItem();
        // The noSearch field holds the value of getSearchActive, and readNoSearch passes it to
        // setSearchActive unchanged.
        searchItem.setNoSearch(oemSearchPanel.getSearchActive());
        searchItem.setValid(true);
        item.addSubItem(searchItem);
    }

    public static void readNoSearch(HistoryItem storedInfo, OemSearchPanel panel) {
        if (storedInfo instanceof OemNoSearchItem && storedInfo.isValid()) {
            panel.setSearchActive(((OemNoSearchItem)storedInfo).getNoSearch());
        }
    }
}
