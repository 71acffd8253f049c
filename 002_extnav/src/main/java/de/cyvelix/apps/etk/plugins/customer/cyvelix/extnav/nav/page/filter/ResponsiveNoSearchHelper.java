/*
 * Saves the usage search panel's active flag into a history entry and restores it later.
 * applyNoSearch attaches a new, valid ResponsiveNoSearchItem as a sub-item, and readNoSearch
 * copies the stored flag back into the panel.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.nav.page.filter;

import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.usage.tree.UsageSearchPanel;
import de.cyvelix.framework.modules.gui.controls.viewer.history.HistoryItem;

public class ResponsiveNoSearchHelper {
    public static void applyNoSearch(HistoryItem item, UsageSearchPanel usageSearchPanel) {
        ResponsiveNoSearchItem searchItem = new ResponsiveNoSearchItem();
        searchItem.setNoSearch(usageSearchPanel.isActive());
        searchItem.setValid(true);
        item.addSubItem(searchItem);
    }

    public static void readNoSearch(HistoryItem storedInfo, UsageSearchPanel panel) {
        // Items of other types, or invalid ones, leave the panel as it is.
        if (storedInfo instanceof ResponsiveNoSearchItem && storedInfo.isValid()) {
            panel.setActive(((ResponsiveNoSearchItem)storedInfo).getNoSearch());
        }
    }
}
