/*
 * Entry type that ExtNavPageConfig creates for each navigation page, adding a form factory hook to
 * the search configuration entry.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.config;

import de.cyvelix.apps.etk.base.config.search.SearchConfigEntry;
import de.cyvelix.apps.etk.base.extnav.forms.base.ExtNavForm;
import de.cyvelix.apps.etk.base.forms.AbstractForm;

public class NavTab extends SearchConfigEntry {

    public ExtNavForm createExtNavForm(AbstractForm currentForm) {
        return null;
    }

}
