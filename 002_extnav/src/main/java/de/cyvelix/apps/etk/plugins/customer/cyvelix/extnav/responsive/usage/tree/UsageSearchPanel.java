package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.usage.tree;

import de.cyvelix.apps.etk.base.extnav.search.usage.ExtNavUsageTree;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.partsearch.OemNoView;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.search.ExtNavSearch;
import de.cyvelix.framework.modules.gui.responsive.base.theme.ThemeManager;

/**
 * Combines the filter input and the usage result view; when the results panel's search starts or
 * stops, this view's start button is refreshed.
 */
public class UsageSearchPanel extends OemNoView {

    private UsageResultsPanel resultsPanel;

    public UsageSearchPanel(ExtNavSearch usageSearch) {
        super(usageSearch);
        setPartNoView(new UsageFilterPanel(usageSearch, createStartAction()));
        resultsPanel = new UsageResultsPanel(usageSearch, () -> refreshStartButton());
        setForeignNoView(resultsPanel);
        ThemeManager.get().applyTheme(this);
    }

    public ExtNavUsageTree getUsageTree() {
        return resultsPanel.getUsageTree();
    }

}
