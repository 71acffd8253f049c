/*
 * A product hierarchy page in which a ProductCatalogModel for the project drives a CatalogView
 * shown with its tree disabled. A SelectionController over the same view writes the selection into
 * viewer state and restores it from there. When the model's listener fires, the page navigates to
 * the model's assembly info. If the model reports a direct hierarchy, the data filter is narrowed
 * to the selected module and translated texts come from ExtNavHelper rather than the base page.
 * applyFilter looks up the selected product record, shows it in the navigation item view and fills
 * the project filter from stored settings.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.nav.page.view;

import de.cyvelix.apps.etk.base.extnav.ExtNavHelper;
import de.cyvelix.apps.etk.base.extnav.NavigationItemView;
import de.cyvelix.apps.etk.base.extnav.navigation.NavigationContext;
import de.cyvelix.apps.etk.base.extnav.navigation.ProductSelection;
import de.cyvelix.apps.etk.base.extnav.navigation.page.NavPage;
import de.cyvelix.apps.etk.base.project.filter.ProjectFilter;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.apps.etk.base.settings.FilterSettings;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.ExtNavPlugin;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.nav.page.filter.SelectionController;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.catalog.model.ProductCatalogModel;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.catalog.view.CatalogView;
import de.cyvelix.apps.etk.viewer.ViewerApplication;
import de.cyvelix.framework.modules.config.defaultconfig.DefaultConfig;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.db.DBFilter;
import de.cyvelix.framework.modules.gui.controls.viewer.state.ViewerState;
import de.cyvelix.framework.modules.gui.misc.design.Design;
import de.cyvelix.framework.modules.gui.misc.style.Styles;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItemRegistry;
import de.cyvelix.framework.utils.EtkMultiSprache;

class ProdHierarchyView extends NavPage {

    private CatalogView catalogView;
    private ProductCatalogModel catalogModel;
    private SelectionController selectionController;

    ProdHierarchyView(NavigationContext projectWindow, DefaultConfig initialConfig) {
        super(projectWindow, initialConfig);
        catalogModel = new ProductCatalogModel(getProject());
        catalogView = new CatalogView(catalogModel);
        catalogView.setTreeEnabled(false);
        // While the catalog reports navigated as true, navigation actions are disabled; updateAll
        // refreshes every action item so the toolbar reflects the change immediately.
        catalogView.setNavListener(navigated -> {
            navigationActionsEnabled = !navigated;
            ActionItemRegistry.updateAll();
        });
        catalogModel.setListener(() -> navigateTo(catalogModel.getAssemblyInfo()));
        selectionController = new SelectionController(getProject(), catalogView);
        contentPanel.addChild(catalogView);
        contentPanel.applyStyle(Styles.CONTENT);
    }

    @Override
    public Design getTheme() {
        return ExtNavPlugin.productHierarchyDesign.getDesign();
    }

    @Override
    public void close() {
    }

    @Override
    public DBFilter getDataFilter() {
        // The base page filter is extended rather than replaced, so its conditions stay in force.
        DBFilter result = super.getDataFilter();
        if (catalogModel.isDirectHierarchy()) {
            // This path expects getSelection to be non-null whenever isDirectHierarchy is true;
            // the selection's modNo and modVer form the assembly ID.
            AssemblyId id = new AssemblyId(catalogModel.getSelection().modNo, catalogModel.getSelection().modVer);
            result.addAll(ExtNavHelper.createAssemblyFilter(getProject(), id.getKVari(), id.getKVer(), true));
        }
        return result;
    }

    @Override
    public EtkMultiSprache getTranslatedText(DBDataObjectAttributes attributes) {
        if (!catalogModel.isDirectHierarchy()) {
            return super.getTranslatedText(attributes);
        }
        return ExtNavHelper.getTranslatedText(getProject(), attributes);
    }

    @Override
    public void executeOnUi(Runnable action) {
        catalogView.showTable(action, backEnabled);
    }

    @Override
    public void saveState(ViewerState item) {
        selectionController.createItem(item);
    }

    @Override
    public void restoreState(ViewerState item) {
        // The selection is applied first. confirmSelection also receives whether the main window's
        // navigation panel currently has a node, and the page navigates to the controller's search
        // state only if confirmSelection returns true.
        selectionController.selectItem(item);
        if (selectionController.confirmSelection(item, getConnector().getMainWindow().getNavigationPanel().getCurrentNode() != null)) {
            navigateTo(selectionController.getSearchState());
        }
    }

    public void applyFilter(ProjectFilter filter) {
        applyProductFilter(filter);
    }

    private void applyProductFilter(ProjectFilter filter) {
        ProductSelection selection = catalogModel.getSelection();
        // With no selection, or when no U_PRODUCTS record matches, the filter passed in is left
        // unchanged.
        if (selection != null) {
            // The record is matched pairwise in array order: P_KEYID against the selection's
            // keyId, and P_KEY against its key.
            DBDataObjectAttributes productAttributes = getDbLayer().getRecordAttributes("U_PRODUCTS",
                    new String[]{ "P_KEYID", "P_KEY" },
                    new String[]{ selection.keyId, selection.key });
            if (productAttributes != null) {
                NavigationItemView itemView = ViewerApplication.getInstance().getActiveConnector().getMainWindow().getNavigationPanel().getItemView();
                // When there is no item view, the record is not displayed, but the filter is still
                // filled below.
                if (itemView != null) {
                    itemView.showRecord(productAttributes.getAsRecord(false));
                }

                FilterSettings settings = new FilterSettings();
                // The settings path is fixed here instead of derived from a model, and this method
                // neither activates the filter nor fires an event itself.
                settings.load(getProject(), "Plugin/SerialStart/General/ProductHierarchy/Filter");
                settings.fillFilter(filter, productAttributes);
            }
        }

    }

    @Override
    public void onWindowResize() {
        catalogView.updateVariant();
    }
}
