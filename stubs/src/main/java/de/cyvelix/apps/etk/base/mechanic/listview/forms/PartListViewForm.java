// Stand-in for the host's part-list view of an assembly.
package de.cyvelix.apps.etk.base.mechanic.listview.forms;

import de.cyvelix.apps.etk.base.forms.FormConnector;

public class PartListViewForm extends AssemblyListForm {
    public PartListViewForm(FormConnector connector) {
        super(connector);
    }
}
