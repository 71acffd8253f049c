// Stand-in for the host's factory of assemblies under its other name: a one-line delegate.
package de.cyvelix.apps.etk.base.project.base;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.Project;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataAssembly;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;

public class AssemblyFactory {
    public static EtkDataAssembly getAssembly(Project project, AssemblyId id) {
        return EtkDataObjectFactory.loadAssembly((EtkProject) project, id);
    }
}
