// Stand-in for the host's search form of the extended navigation under its other package name.
package de.cyvelix.apps.etk.base.extnav.forms.search;

import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.FormConnector;

public class AbstractExtNavSearchForm extends de.cyvelix.apps.etk.base.extnav.forms.common.AbstractExtNavSearchForm {
    public AbstractExtNavSearchForm(FormConnector connector, AbstractForm parentForm) {
        super(connector, parentForm);
    }
}
