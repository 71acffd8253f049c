package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.relatedsearch;

import de.cyvelix.apps.etk.base.extnav.forms.search.AbstractExtNavSearchForm;
import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.FormConnector;

/**
 * Search handler of a search page (the Applic page and the OEM result form): the search, its
 * result panel and its listeners are those of the host's AbstractExtNavSearchForm.
 */
public class ExtNavSearchForm extends AbstractExtNavSearchForm {

    public ExtNavSearchForm(FormConnector aConnector, AbstractForm parentForm) {
        super(aConnector, parentForm);
    }
}
