/*
 * Factory for the extended navigation component that hands back the tile-based implementation for
 * a form, its context and a configuration.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.tiles;

import de.cyvelix.apps.etk.base.extnav.component.ExtNavComponent;
import de.cyvelix.apps.etk.base.forms.BaseForm;
import de.cyvelix.apps.etk.base.forms.FormContext;
import de.cyvelix.framework.modules.config.defaultconfig.Configuration;

/**
 * Builder for the ExtNav tiles component
 */
public class ExtNavBuilder {

    /**
     * Each call builds a new ExtNavTiles, which loads its pages and picks a start page inside its
     * constructor.
     */
    public static ExtNavComponent create(BaseForm parentForm, FormContext formContext, Configuration configuration) {
        return new ExtNavTiles(parentForm, formContext, configuration);
    }
}
