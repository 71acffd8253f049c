/*
 * A navigation page that embeds a DirectModuleView bound to its own DirectModuleModel and forwards
 * the page-level callbacks to that view. When the model triggers its form callback, the page
 * navigates to the model's catalog. The view receives the title, resize and refresh hooks. The
 * data filter is rebuilt on each call from whatever search text the view holds at that moment.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.nav.page.view;

import de.cyvelix.apps.etk.base.extnav.ExtNavHelper;
import de.cyvelix.apps.etk.base.extnav.navigation.NavigationContext;
import de.cyvelix.apps.etk.base.extnav.navigation.page.NavPage;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.ExtNavPlugin;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.directmodule.model.DirectModuleModel;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.directmodule.view.DirectModuleView;
import de.cyvelix.framework.modules.config.defaultconfig.DefaultConfig;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.db.DBFilter;
import de.cyvelix.framework.modules.gui.misc.design.Design;
import de.cyvelix.framework.modules.gui.misc.style.Styles;
import de.cyvelix.framework.utils.EtkMultiSprache;

public class DirectModuleJumpView extends NavPage {

    /**
     * Java runs field initializers in textual order, so the model must be declared before the
     * view, whose initializer takes it; both live for as long as the page.
     */
    private final DirectModuleModel model = new DirectModuleModel();
    private final DirectModuleView view = new DirectModuleView(model, this);

    public DirectModuleJumpView(NavigationContext projectWindow, DefaultConfig initialConfig) {
        super(projectWindow, initialConfig);

        // The catalog is read when the callback fires, not when it is registered, so navigation
        // always targets the model's current catalog.
        model.setForm(() -> navigateTo(model.getCatalog()));
        contentPanel.addChild(view);
        contentPanel.applyStyle(Styles.CONTENT);
    }

    @Override
    public Design getTheme() {
        return ExtNavPlugin.directAssemblyLinkDesign.getDesign();
    }

    @Override
    public void executeOnUi(Runnable action) {
        view.setRefreshAction(action);
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        view.setResultText(title);
    }

    @Override
    public void onWindowResize() {
        view.onResize();
    }

    @Override
    public DBFilter getDataFilter() {
        // The filter follows the live search text and passes an empty second text and false; the
        // hierarchy pages pass a module version and true instead.
        return ExtNavHelper.createAssemblyFilter(getProject(), view.getSearchText(), "", false);
    }

    @Override
    public EtkMultiSprache getTranslatedText(DBDataObjectAttributes attributes) {
        return ExtNavHelper.getTranslatedText(getProject(), attributes);
    }
}
