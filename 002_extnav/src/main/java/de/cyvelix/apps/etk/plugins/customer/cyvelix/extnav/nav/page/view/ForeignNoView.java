/*
 * A search page for foreign numbers that builds a ForeignNoSearchModel for the current project and
 * shows it in a ForeignNoSearchPanel. The panel's navigation state drives the page's action flags.
 * Saving and restoring viewer state goes through ForeignNoSearchHelper, which moves data between
 * the ViewerState item and the panel. The back action passed to executeOnUi goes to the panel
 * along with the backEnabled flag.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.nav.page.view;

import de.cyvelix.apps.etk.base.extnav.navigation.NavigationContext;
import de.cyvelix.apps.etk.base.extnav.navigation.page.NavPage;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.ExtNavPlugin;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.nav.page.filter.ForeignNoSearchHelper;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.foreignnosearch.model.ForeignNoSearchModel;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.foreignnosearch.view.ForeignNoSearchPanel;
import de.cyvelix.framework.modules.config.defaultconfig.DefaultConfig;
import de.cyvelix.framework.modules.gui.controls.viewer.state.ViewerState;
import de.cyvelix.framework.modules.gui.misc.design.Design;
import de.cyvelix.framework.modules.gui.misc.style.Styles;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItemRegistry;

class ForeignNoView extends NavPage {

    private ForeignNoSearchModel searchModel;
    private ForeignNoSearchPanel foreignNoSearchPanel;

    ForeignNoView(NavigationContext projectWindow, DefaultConfig initialConfig) {
        super(projectWindow, initialConfig);
        // Search actions start out enabled; only the navigation listener below switches them off
        // and on again.
        searchActionsEnabled = true;
        // getProject is usable here because the super constructor has already run, and the model
        // has to exist before the panel that receives it.
        searchModel = createSearchModel();
        foreignNoSearchPanel = new ForeignNoSearchPanel(searchModel, projectWindow);
        // Both action groups are disabled while navigated is true and re-enabled when it turns false.
        foreignNoSearchPanel.setNavListener(navigated -> {
            navigationActionsEnabled = !navigated;
            searchActionsEnabled = !navigated;
            ActionItemRegistry.updateAll();
        });
        contentPanel.addChild(foreignNoSearchPanel);
        contentPanel.applyStyle(Styles.CONTENT);
    }

    private ForeignNoSearchModel createSearchModel() {
        return new ForeignNoSearchModel(getProject(), false);
    }

    @Override
    public Design getTheme() {
        return ExtNavPlugin.foreignNoSearchDesign.getDesign();
    }

    @Override
    public void executeOnUi(Runnable action) {
        // backEnabled is read at the moment of the call, so the panel receives the flag's current
        // value together with the action.
        foreignNoSearchPanel.setBackAction(action, backEnabled);
    }

    @Override
    public void saveState(ViewerState item) {
        ForeignNoSearchHelper.applyNoSearch(item, foreignNoSearchPanel);
    }

    @Override
    public void restoreState(ViewerState item) {
        ForeignNoSearchHelper.readNoSearch(item, foreignNoSearchPanel);
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        foreignNoSearchPanel.setStatusText(title);
    }

    @Override
    public void onWindowResize() {
        foreignNoSearchPanel.onWindowResize();
    }
}
