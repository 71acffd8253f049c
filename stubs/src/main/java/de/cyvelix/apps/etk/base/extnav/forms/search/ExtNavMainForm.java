// Stand-in for the host's main form of the extended navigation as a page's start gets it; it creates the
// pages' search handlers (AbstractExtNavForm implements it; common.ExtNavMainForm, ExtNavSession: other names).
package de.cyvelix.apps.etk.base.extnav.forms.search;

import de.cyvelix.apps.etk.base.extnav.forms.pages.ExtNavPage;
import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.FormConnector;

public interface ExtNavMainForm {
    /**
     * The search handler of a page: the result form its factory builds, or the host's search form
     * for a page without one.
     */
    default AbstractExtNavSearchForm create(FormConnector connector, AbstractForm page) {
        if ((page instanceof ExtNavPage) && (((ExtNavPage) page).getResultFormFactory() != null)) {
            return ((ExtNavPage) page).getResultFormFactory().create(connector, page);
        }
        return new AbstractExtNavSearchForm(connector, page);
    }
}
