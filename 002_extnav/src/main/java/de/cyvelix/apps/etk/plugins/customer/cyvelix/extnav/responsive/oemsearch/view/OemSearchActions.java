package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.oemsearch.view;

import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.oemsearch.model.OemSearchModel;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.partsearch.PartNoView;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItem;

/**
 * Part number input view that takes its minimum search length from the OEM search model.
 */
public class OemSearchActions extends PartNoView {

    private OemSearchModel searchModel;

    public OemSearchActions(OemSearchModel searchModel, ActionItem runSearchAction) {
        super(searchModel, runSearchAction);
        this.searchModel = searchModel;
    }

    /**
     * Liefert die Mindestlänge der Sucheingabe.
     *
     * @return minLength
     */
    @Override
    protected int minLength() {
        // Reads the length on each call, so a change in the model applies to the next search.
        return searchModel.getMinSearchLength();
    }

}
