/*
 * A search page for OEM numbers built around an OemSearchController. The controller's list model,
 * an OemSearchModel, supplies the selected entry and a configuration path. Choosing a catalog in
 * the list model navigates the page to the entered catalog assembly. The panel's navigation
 * listener disables navigation and search actions while navigated and re-enables them afterwards.
 * applyFilter fills the project filter from the selected OEM entry, then activates it, refreshes
 * the filter handler and fires a FilterChangedEvent.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.nav.page.view;

import de.cyvelix.apps.etk.base.extnav.navigation.NavigationContext;
import de.cyvelix.apps.etk.base.extnav.navigation.page.NavPage;
import de.cyvelix.apps.etk.base.project.events.FilterChangedEvent;
import de.cyvelix.apps.etk.base.project.filter.ProjectFilter;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.apps.etk.base.settings.FilterSettings;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.ExtNavPlugin;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.nav.page.filter.OemNoSearchHelper;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.oemsearch.model.ExtNavEtkDataOemEntry;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.oemsearch.model.OemSearchController;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.oemsearch.model.OemSearchModel;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.oemsearch.view.OemSearchPanel;
import de.cyvelix.framework.modules.config.defaultconfig.DefaultConfig;
import de.cyvelix.framework.modules.gui.controls.viewer.state.ViewerState;
import de.cyvelix.framework.modules.gui.misc.design.Design;
import de.cyvelix.framework.modules.gui.misc.style.Styles;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItemRegistry;

import java.util.Set;

class OemNoView extends NavPage {

    private OemSearchController searchModel;
    private OemSearchPanel oemSearchPanel;
    private OemSearchModel listModel;
    private Set<AssemblyId> assemblyIds;

    OemNoView(NavigationContext projectWindow, DefaultConfig initialConfig) {
        super(projectWindow, initialConfig);
        searchActionsEnabled = true;
        // assemblyIds has no initializer and is still null when this runs, so the first call loads
        // the project's assembly IDs and caches them in the field for later calls.
        searchModel = createSearchModel();
        // The cast requires the controller's list model to be an OemSearchModel; any other type
        // throws ClassCastException during construction.
        listModel = (OemSearchModel)searchModel.getListModel();
        oemSearchPanel = new OemSearchPanel(searchModel);
        oemSearchPanel.setNavigationListener(navigated -> {
            navigationActionsEnabled = !navigated;
            searchActionsEnabled = !navigated;
            ActionItemRegistry.updateAll();
        });
        contentPanel.addChild(oemSearchPanel);
        contentPanel.applyStyle(Styles.CONTENT);
    }

    private OemSearchController createSearchModel() {
        if (assemblyIds == null) {
            assemblyIds = getProject().getAssemblyIds();
        }
        OemSearchController searchModel = new OemSearchController(getProject(), assemblyIds, false);
        OemSearchModel listModel = (OemSearchModel)searchModel.getListModel();
        // The entered catalog assembly is read when the listener fires, so navigation always uses
        // the entry chosen last.
        listModel.setCatalogListener(() -> {
            navigateTo(listModel.getEnteredCatalogAssembly());
            onCatalogSelected();
        });
        return searchModel;
    }

    private void onCatalogSelected() {
    }


    @Override
    public Design getTheme() {
        return ExtNavPlugin.oemSearchDesign.getDesign();
    }

    @Override
    public void executeOnUi(Runnable action) {
        oemSearchPanel.setCloseAction(action, backEnabled);
    }

    @Override
    public void saveState(ViewerState item) {
        OemNoSearchHelper.applyNoSearch(item, oemSearchPanel);
    }

    @Override
    public void restoreState(ViewerState item) {
        OemNoSearchHelper.readNoSearch(item, oemSearchPanel);
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        oemSearchPanel.setCaption(title);
    }

    @Override
    public void onWindowResize() {
        oemSearchPanel.refresh();
    }

    protected void applyFilter(ProjectFilter filter) {
        ExtNavEtkDataOemEntry selectedOem = listModel.getSelectedEntry();
        // When no entry is selected, the filter is not filled from the settings, but it is still
        // activated, refreshed and announced below.
        if (selectedOem != null) {
            FilterSettings settings = new FilterSettings();
            // For a configuration path P, the settings are loaded from P/Filter and applied with
            // the selected entry's attributes as their values.
            settings.load(getProject(), listModel.getConfigPath() + "/Filter");
            settings.fillFilter(filter, selectedOem.getAttributes());
        }
        // Activation on the project, the filter-handler refresh and the FilterChangedEvent tagged
        // with this page's senderId run in this order on every call.
        filter.activate(getProject());
        getProject().getFilterHandler().refresh(getProject());
        getProject().fireEvent(new FilterChangedEvent(senderId));
    }
}
