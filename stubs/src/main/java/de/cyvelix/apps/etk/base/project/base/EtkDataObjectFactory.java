// Stand-in for the host's factory of data objects, reading the project's tables.
package de.cyvelix.apps.etk.base.project.base;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataAssembly;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;

public class EtkDataObjectFactory {
    public static EtkDataAssembly loadAssembly(EtkProject project, AssemblyId id) {
        return new EtkDataAssembly(project, id);
    }
}
