// Stand-in for the host's drawing form beside a part list: the drawing and the part list of its assembly.
package de.cyvelix.apps.etk.base.mechanic.mainview.drawing;

import de.cyvelix.apps.etk.base.forms.FormConnector;
import de.cyvelix.apps.etk.base.mechanic.drawing.forms.AbstractDrawingForm;
import de.cyvelix.apps.etk.base.project.base.EtkDataObjectFactory;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPartListEntry;

import java.util.List;

public class MechanicDrawingForm extends AbstractDrawingForm {
    public MechanicDrawingForm(FormConnector connector) {
        super(connector);
    }

    public List<EtkDataPartListEntry> getPartListEntries() {
        return EtkDataObjectFactory.loadAssembly(getProject(), getConnector().getAssemblyId()).getPartList(null);
    }
}
