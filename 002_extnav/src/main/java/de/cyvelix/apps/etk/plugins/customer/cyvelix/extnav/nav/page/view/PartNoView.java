/*
 * A part-number search page in which an ExtNavSearch, configured from a fixed configuration path,
 * feeds the UsageSearchPanel that the page shows. When a catalog is selected in the search, the
 * page navigates to its catalog node. If the selected part list entry belongs to a valid assembly,
 * that entry is then shown. On activation the page repeats the search stored in the session and
 * passes any incoming search criteria to the panel. ResponsiveNoSearchHelper saves and restores
 * the viewer state.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.nav.page.view;

import de.cyvelix.apps.etk.base.extnav.navigation.NavigationContext;
import de.cyvelix.apps.etk.base.extnav.navigation.page.NavPage;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.apps.etk.base.project.mechanic.ids.PartListEntryId;
import de.cyvelix.apps.etk.base.search.model.SearchCriterion;
import de.cyvelix.apps.etk.base.search.model.SearchResultHelper;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.ExtNavPlugin;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.nav.page.filter.ResponsiveNoSearchHelper;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.search.ExtNavSearch;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.usage.tree.UsageSearchPanel;
import de.cyvelix.framework.modules.config.defaultconfig.DefaultConfig;
import de.cyvelix.framework.modules.gui.controls.viewer.state.ViewerState;
import de.cyvelix.framework.modules.gui.misc.design.Design;
import de.cyvelix.framework.modules.gui.misc.style.Styles;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItemRegistry;

class PartNoView extends NavPage {

    private ExtNavSearch extNavSearch;
    private UsageSearchPanel usagePanel;

    PartNoView(NavigationContext projectWindow, DefaultConfig initialConfig) {
        super(projectWindow, initialConfig);
        searchActionsEnabled = true;
        extNavSearch = new ExtNavSearch(getProject(), "Plugin/SerialStart/General/PartSearch");
        usagePanel = new UsageSearchPanel(extNavSearch);
        // Both action groups follow the panel's navigated state: they are off while navigated is
        // true and back on when it turns false.
        usagePanel.setNavigationListener(navigated -> {
            navigationActionsEnabled = !navigated;
            searchActionsEnabled = !navigated;
            ActionItemRegistry.updateAll();
        });
        // Navigation runs first and the entry lookup second, so the part list entry is shown only
        // after the page has moved to the catalog node.
        extNavSearch.setCatalogListener(() -> {
            navigateTo(extNavSearch.getCatalogNode());
            onCatalogSelected();
        });
        // The cap on usage nodes is read once from the configuration given to the constructor;
        // later changes to that configuration do not reach the search.
        extNavSearch.setMaxUsageNodes(initialConfig.getValue(ExtNavPlugin.partSearchMaxUsageNodes));
        contentPanel.addChild(usagePanel);
        contentPanel.applyStyle(Styles.CONTENT);
    }

    private void onCatalogSelected() {
        PartListEntryId plId = extNavSearch.getPartListEntryId();
        // Validity is judged on the assembly built from the entry's KVari and KVer; if that
        // assembly ID is invalid, nothing is shown.
        if (new AssemblyId(plId.getKVari(), plId.getKVer()).isValidId()) {
            SearchResultHelper.showPartListEntry(plId.getKVari(), plId.getKVer(), plId.getKLfdnr(), this);
        }
    }

    @Override
    public void onActivate() {
        // This runs on every activation, not only the first, so each return to the page asks the
        // panel to search from the session again.
        usagePanel.searchFromSession();
    }

    @Override
    public Design getTheme() {
        return ExtNavPlugin.partsSearchDesign.getDesign();
    }

    @Override
    public void executeOnUi(Runnable action) {
        usagePanel.setOnNewSearch(action, backEnabled);
    }

    @Override
    public void saveState(ViewerState item) {
        ResponsiveNoSearchHelper.applyNoSearch(item, usagePanel);
    }

    @Override
    public void restoreState(ViewerState item) {
        ResponsiveNoSearchHelper.readNoSearch(item, usagePanel);
    }

    @Override
    public void close() {
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        usagePanel.setStatusText(title);
    }

    @Override
    public void onWindowResize() {
        usagePanel.updateDisplayVariant();
    }

    @Override
    public void setSearchCriteria(SearchCriterion... searchCriteria) {
        // The criteria go to the panel unchanged.
        usagePanel.applySearch(searchCriteria);
    }
}
