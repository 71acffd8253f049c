// Stand-in for the host's price of a part: a PREISE row.
package de.cyvelix.apps.etk.base.project.mechanic;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.base.EtkDataObject;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;

public class EtkDataPrice extends EtkDataObject {
    public EtkDataPrice(EtkProject project, DBDataObjectAttributes attributes) {
        super(project, "PREISE", attributes);
    }
}
