// Stand-in for the host's factory of data objects, reading the project's tables.
package de.cyvelix.apps.etk.base.project.base;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataAssembly;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPartListEntry;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPart;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.apps.etk.base.project.mechanic.ids.PartListEntryId;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;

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

    public static EtkDataAssembly createAssembly() {
        return new EtkDataAssembly();
    }

    /** The entry of the KATALOG row with the id's K_VARI/K_VER/K_LFDNR (no fields when there is none). */
    public static EtkDataPartListEntry createPartListEntry(EtkProject project, PartListEntryId id) {
        return new EtkDataPartListEntry(project, project.getDbLayer().getRecord("KATALOG", new String[]{"K_VARI", "K_VER", "K_LFDNR"},
                                                                               new String[]{id.getKVari(), id.getKVer(), id.getKLfdnr()}));
    }

    public static EtkDataPartListEntry createPartListEntryFromAttributes(EtkProject project, DBDataObjectAttributes attributes) {
        return new EtkDataPartListEntry(project, attributes);
    }
}
