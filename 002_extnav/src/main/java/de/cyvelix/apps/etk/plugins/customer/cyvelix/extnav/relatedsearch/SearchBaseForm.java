/*
 * Base for extended-navigation forms that need a search handler. start stores the calling main
 * form and, when at least two arguments are given, a table and a field name. It then calls
 * createSearchHandler and only afterwards refreshState, so a subclass already has its handler when
 * it refreshes.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.relatedsearch;

import de.cyvelix.apps.etk.base.extnav.forms.search.AbstractExtNavSearchForm;
import de.cyvelix.apps.etk.base.extnav.forms.search.ExtNavForm;
import de.cyvelix.apps.etk.base.extnav.forms.search.ExtNavMainForm;
import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.FormConnector;

abstract class SearchBaseForm extends ExtNavForm {

    protected ExtNavMainForm relatedForm;
    protected AbstractExtNavSearchForm searchHandler;
    protected String tableName;
    protected String fieldName;

    public SearchBaseForm(FormConnector aConnector, AbstractForm parentForm) {
        super(aConnector, parentForm);
    }

    @Override
    public void start(ExtNavMainForm iForm, String[] args) {
        super.start(iForm, args);
        // With fewer than two arguments, tableName and fieldName keep their earlier values.
        if (args.length >= 2) {
            tableName = args[0];
            fieldName = args[1];
        }
        relatedForm = iForm;
        createSearchHandler();
        refreshState();

    }

    protected abstract void createSearchHandler();

    protected void refreshState() {

    }

}
