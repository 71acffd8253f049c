/*
 * A navigation page that hosts a FavoritesPanel and forwards the theme, the title, the refresh
 * callback and resize handling to it.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.nav.page.view;

import de.cyvelix.apps.etk.base.extnav.navigation.page.NavPage;
import de.cyvelix.apps.etk.base.forms.BaseForm;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.ExtNavPlugin;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.favorites.FavoritesPanel;
import de.cyvelix.framework.modules.config.defaultconfig.DefaultConfig;
import de.cyvelix.framework.modules.gui.misc.design.Design;
import de.cyvelix.framework.modules.gui.misc.style.Styles;

public class FavoritesView extends NavPage {

    private final FavoritesPanel favoritesPanel;

    public FavoritesView(BaseForm form, DefaultConfig initialConfig) {
        super(form, initialConfig);
        // The panel is built from the parent of the supplied form, not the form itself, together
        // with the form's connector.
        favoritesPanel = new FavoritesPanel(form.getParentForm(), form.getConnector());
        contentPanel.addChild(favoritesPanel);
        contentPanel.applyStyle(Styles.CONTENT);
    }

    @Override
    public Design getTheme() {
        return ExtNavPlugin.favoritesDesign.getDesign();
    }

    @Override
    public void executeOnUi(Runnable action) {
        // The runnable is not executed here; the panel stores it as its update callback.
        favoritesPanel.setUpdateCallback(action);
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        favoritesPanel.setLabelText(title);
    }

    @Override
    public void onWindowResize() {
        favoritesPanel.updateDisplayVariant();
    }
}
