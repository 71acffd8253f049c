// Stand-in for the host's factory of data objects under the name the search pages use: one-line delegates
// to EtkDataObjectFactory.
package de.cyvelix.apps.etk.base.project.base;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.Project;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataAssembly;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPart;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.apps.etk.base.project.mechanic.ids.PartId;

public class DataObjectFactory extends EtkDataObjectFactory {
    public static EtkDataAssembly createAssembly(Project project, AssemblyId id) {
        return new EtkDataAssembly((EtkProject) project, id);
    }

    public static EtkDataPart createPart(Project project, PartId id) {
        return createPart((EtkProject) project, id.getMatNr(), id.getMVer());
    }

    public static EtkDataPart newDataPart() {
        return new EtkDataPart(null, null);
    }
}
