// Stand-in for the host's part-list entry: a KATALOG row; its part is the MAT row named by
// K_MATNR/K_MVER; an entry naming another assembly in K_SACH/K_SVER leads to that sub-assembly.
package de.cyvelix.apps.etk.base.project.mechanic;

import de.cyvelix.apps.etk.base.config.partlist.EtkEbenenDaten;
import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.base.EtkDataObject;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.apps.etk.base.project.mechanic.ids.PartListEntryId;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;


public class EtkDataPartListEntry extends EtkDataObject {
    public EtkDataPartListEntry(EtkProject project, DBDataObjectAttributes attributes) {
        super(project, "KATALOG", attributes);
    }

    public EtkDataPart getPart() {
        return new EtkDataPart(project, project.getDbLayer().getRecord("MAT", new String[]{"M_MATNR", "M_VER"},
                                                                       new String[]{getFieldValue("K_MATNR"), getFieldValue("K_MVER")}));
    }

    /** The level of the assembly that holds the entry. */
    public EtkEbenenDaten getEbene() {
        return new EtkEbenenDaten(new EtkDataAssembly(project, new AssemblyId(getFieldValue("K_VARI"), getFieldValue("K_VER"))).getEbeneName());
    }

    public PartListEntryId getAsId() {
        return new PartListEntryId(getFieldValue("K_VARI"), getFieldValue("K_VER"), getFieldValue("K_LFDNR"));
    }

    public AssemblyId getOwnerAssemblyId() {
        return getAsId().getOwnerAssemblyId();
    }

    public AssemblyId getDestinationAssemblyId() {
        return new AssemblyId(getFieldValue("K_SACH"), getFieldValue("K_SVER"));
    }

    public boolean isAssembly() {
        return !getDestinationAssemblyId().isEmpty();
    }
}
