// Stand-in for the host's factory of data objects under its obfuscated name: one-line delegates.
package de.cyvelix.apps.etk.base.project.base;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataAssembly;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPart;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;

public class b extends EtkDataObjectFactory {
    public static EtkDataAssembly e(EtkProject project, AssemblyId id) {
        return loadAssembly(project, id);
    }

    public static EtkDataPart r(EtkProject project, String matNr, String version) {
        return createPart(project, matNr, version);
    }
}
