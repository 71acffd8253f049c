// Stand-in for the host's mechanic form: the form that shows an assembly (its connector says which).
package de.cyvelix.apps.etk.base.mechanic.mainview.forms;

import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.FormConnector;

public class AbstractMechanicForm extends AbstractForm {
    public AbstractMechanicForm(FormConnector connector) {
        super(connector);
    }
}
