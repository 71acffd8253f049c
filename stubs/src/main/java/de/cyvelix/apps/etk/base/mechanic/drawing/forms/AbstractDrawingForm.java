// Stand-in for the host's drawing form: the drawing of the connector's assembly.
package de.cyvelix.apps.etk.base.mechanic.drawing.forms;

import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.FormConnector;
import de.cyvelix.apps.etk.base.project.base.EtkDataObjectFactory;
import de.cyvelix.apps.etk.base.project.mechanic.AssemblyPath;

public class AbstractDrawingForm extends AbstractForm {
    public AbstractDrawingForm(FormConnector connector) {
        super(connector);
    }

    /** The level (KATALOG K_EBENE) of the shown assembly. */
    public String getEbeneName() {
        return EtkDataObjectFactory.loadAssembly(getProject(), getConnector().getAssemblyId()).getEbeneName();
    }

    public AssemblyPath getAssemblyPath() {
        return getConnector().getAssemblyPath();
    }
}
