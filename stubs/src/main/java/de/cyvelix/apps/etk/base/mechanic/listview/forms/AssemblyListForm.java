// Stand-in for the host's form listing an assembly: its project and current path.
package de.cyvelix.apps.etk.base.mechanic.listview.forms;

import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.FormConnector;
import de.cyvelix.apps.etk.base.project.mechanic.AssemblyPath;

public class AssemblyListForm extends AbstractForm {
    public AssemblyListForm(FormConnector connector) {
        super(connector);
    }

    public AssemblyPath getCurrentPath() {
        return getConnector().getAssemblyPath();
    }
}
