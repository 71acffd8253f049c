package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.foreignnosearch.view;

import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.foreignnosearch.model.ForeignNoSearchDataModel;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.partsearch.PartNoView;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItem;

/**
 * Formular zur Eingabe der Suchkriterien bei Suche nach Fremd-Sachnummer
 */
public class ForeignNoSearchTableModel extends PartNoView {

    private ForeignNoSearchDataModel model;

    public ForeignNoSearchTableModel(ForeignNoSearchDataModel aModel, ActionItem startSearchAction) {
        super(aModel, startSearchAction);
        model = aModel;
    }

    @Override
    protected int minLength() {
        // The minimum search length follows the EmptySearch setting instead of the base form's 0.
        return model.getSearchMode();
    }

}
