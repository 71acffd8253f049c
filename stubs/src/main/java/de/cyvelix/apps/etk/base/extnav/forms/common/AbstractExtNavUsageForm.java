// Stand-in for the host's usage list of a search page: the result list (ResultListForm) of a part's
// usages in its result table.
package de.cyvelix.apps.etk.base.extnav.forms.common;

import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.FormConnector;

public abstract class AbstractExtNavUsageForm extends ResultListForm {
    private final ExtNavResultTable table = new ExtNavResultTable();

    public AbstractExtNavUsageForm(FormConnector connector, AbstractForm parentForm) {
        super(connector, parentForm);
    }

    public ExtNavResultTable getTable() {
        return table;
    }
}
