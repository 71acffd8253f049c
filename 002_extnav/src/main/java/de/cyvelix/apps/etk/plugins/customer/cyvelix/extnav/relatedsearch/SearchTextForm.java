/*
 * An ExtNavSearchForm that also holds a search text set through setSearchText; nothing in this
 * class reads the stored value.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.relatedsearch;

import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.FormConnector;

public class SearchTextForm extends ExtNavSearchForm {

    private String searchText;

    public SearchTextForm(FormConnector aConnector, AbstractForm parentForm) {
        super(aConnector, parentForm);
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }
}
