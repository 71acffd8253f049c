// Stand-in for the host's page form of the extended navigation: the page (ExtNavPage) under the name
// a custom page config creates.
package de.cyvelix.apps.etk.base.extnav.forms.base;

import de.cyvelix.apps.etk.base.extnav.forms.pages.ExtNavPage;
import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.FormConnector;

public abstract class ExtNavForm extends ExtNavPage {
    public ExtNavForm(FormConnector connector, AbstractForm parentForm) {
        super(connector, parentForm);
    }
}
