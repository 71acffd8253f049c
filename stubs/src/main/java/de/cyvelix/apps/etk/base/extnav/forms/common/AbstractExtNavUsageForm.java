// Stand-in for the host's usage list of a search page: the result list (ResultListForm) of a part's
// usages in its result table (the result grid).
package de.cyvelix.apps.etk.base.extnav.forms.common;

import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.FormConnector;

public abstract class AbstractExtNavUsageForm extends ResultListForm {
    public AbstractExtNavUsageForm(FormConnector connector, AbstractForm parentForm) {
        super(connector, parentForm);
    }

    /** The result table: the rows of the hits (the result grid). */
    public ExtNavResultTable getTable() {
        return (ExtNavResultTable) getResultGrid();
    }
}
