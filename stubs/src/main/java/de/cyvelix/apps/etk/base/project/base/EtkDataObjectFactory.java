// Stand-in for the host's factory of data objects, reading the project's tables.
package de.cyvelix.apps.etk.base.project.base;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataAssembly;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPart;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;

public class EtkDataObjectFactory {
    /** The assembly; one the catalog does not hold comes with an empty (invalid) id. */
    public static EtkDataAssembly loadAssembly(EtkProject project, AssemblyId id) {
        EtkDataAssembly assembly = new EtkDataAssembly(project, id);
        return assembly.existsInDB() ? assembly : new EtkDataAssembly(project, new AssemblyId("", ""));
    }

    /** The part of the key, with its fields when MAT holds it (null values: an empty part). */
    public static EtkDataPart createPart(EtkProject project, String matNr, String version) {
        EtkDataPart part = new EtkDataPart(project, null);
        if (matNr != null) {
            part.setPKValues(matNr, version, null);
            part.loadFields(part.getAllFieldsNoBlob());
        }
        return part;
    }
}
