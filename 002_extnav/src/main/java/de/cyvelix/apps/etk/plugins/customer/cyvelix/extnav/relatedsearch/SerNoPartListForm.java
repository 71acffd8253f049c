/*
 * Provides a result list that filters records through the project's data filter for the U_SERNO
 * field before the base list's own check applies. It can also hide columns named in a start
 * parameter.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.relatedsearch;

import de.cyvelix.apps.etk.base.config.partlist.PartListDisplayField;
import de.cyvelix.apps.etk.base.extnav.forms.common.ResultListForm;
import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.FormConnector;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.gui.session.Session;

/**
 * Ergebnisliste, deren Datensätze zusätzlich über das Feld U_SERNO geprüft werden
 */
public class SerNoPartListForm extends ResultListForm {

    public SerNoPartListForm(FormConnector owner, AbstractForm parentForm) {
        super(owner, parentForm);
    }

    @Override
    protected boolean acceptRecord(DBDataObjectAttributes attributes) {
        // A record rejected by the data filter for U_SERNO in the project's data language is
        // dropped without calling the base acceptRecord.
        if (getProject().getDataFilter().isRecordAllowed("U_SERNO", attributes, getProject().getDataLanguage())) {
            return super.acceptRecord(attributes);
        } else {
            return false;
        }
    }

    // Blendet die über den Startparameter "serNoHiddenCol" kommagetrennt angegebenen Spalten aus
    protected void hideSerNoColumns() {
        // Names are not trimmed, so "a, b" looks up " b". An empty parameter splits into one empty
        // name. A column is removed only when findField returns a match.
        String[] hiddenColumnNames = Session.get().getStartParameters().getParameter("serNoHiddenCol", "").split(",");
        for (int i = 0; i < hiddenColumnNames.length; i++) {
            PartListDisplayField col = getDisplayFields().findField("U_SERNO", hiddenColumnNames[i]);
            if (col != null) {
                getDisplayFields().removeField(col);
            }
        }
    }

}
