// Stand-in for the host's factory of a page's result form: builds it (a search form, the page's search
// handler) in the page's connector with the page as its parent.
package de.cyvelix.apps.etk.base.extnav.forms.pages;

import de.cyvelix.apps.etk.base.extnav.forms.search.AbstractExtNavSearchForm;
import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.FormConnector;

public interface ResultFormFactory {
    AbstractExtNavSearchForm create(FormConnector connector, AbstractForm parentForm);
}
