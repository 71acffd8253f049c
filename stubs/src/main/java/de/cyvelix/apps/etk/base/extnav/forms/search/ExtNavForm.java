// Stand-in for the host's page form of the extended navigation under the name the search pages extend: a
// search form (common.AbstractExtNavSearchForm), so that a page's result form can hand it a search filter.
package de.cyvelix.apps.etk.base.extnav.forms.search;

import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.FormConnector;

public abstract class ExtNavForm extends de.cyvelix.apps.etk.base.extnav.forms.common.AbstractExtNavSearchForm {
    public ExtNavForm(FormConnector connector, AbstractForm parentForm) {
        super(connector, parentForm);
    }
}
