/*
 * Picks the navigation form to build from the application mode. In desktop mode it is the
 * tile-based form from ExtNavBuilder, otherwise the direct-jump start form from DirectJumpFactory.
 * The desktop branch passes the parent form's connector, so the dataConnector argument only
 * matters for the other branch.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.nav;

import de.cyvelix.apps.etk.base.extnav.forms.ExtNavForm;
import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.DataConnector;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.tiles.ExtNavBuilder;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.relatedsearch.DirectJumpFactory;
import de.cyvelix.framework.modules.config.defaultconfig.ConfigBase;
import de.cyvelix.framework.modules.gui.app.AppInfo;

/**
 * Factory zum Bauen des {@link ExtNavForm}
 */
public class ExtNavFactory {

    public static ExtNavForm createExtNav(AbstractForm parentForm, DataConnector dataConnector, ConfigBase configuration) {
        ExtNavForm result;
        if (AppInfo.getInstance().isDesktopMode()) {
            result = ExtNavBuilder.create(parentForm, parentForm.getConnector(), configuration);
        } else {
            result = DirectJumpFactory.createView(parentForm, dataConnector, configuration);
        }
        return result;
    }
}
