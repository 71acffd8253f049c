/*
 * Creates the direct-jump start form, wiring it to the parent form's connector together with the
 * given data connector and configuration; each call returns a new form.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.relatedsearch;

import de.cyvelix.apps.etk.base.extnav.forms.ExtNavForm;
import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.DataConnector;
import de.cyvelix.framework.modules.config.defaultconfig.ConfigBase;

/**
 * Factory zum Bauen des {@link ExtNavStartForm}
 */
public class DirectJumpFactory {

    public static ExtNavForm createView(AbstractForm parentForm, DataConnector dataConnector, ConfigBase configuration) {
        return new ExtNavStartForm(parentForm.getConnector(), dataConnector, configuration);
    }
}
