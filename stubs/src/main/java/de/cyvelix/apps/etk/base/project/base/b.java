// Stand-in for the host's factory of assemblies under its obfuscated name.
package de.cyvelix.apps.etk.base.project.base;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataAssembly;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;

public class b extends AssemblyFactory {
    public static EtkDataAssembly e(EtkProject project, AssemblyId id) {
        return getAssembly(project, id);
    }
}
