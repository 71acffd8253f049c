// Stand-in for the host's structure entry: a STRUKT row (S_KNOTEN/S_VER its node).
package de.cyvelix.apps.etk.base.project.structure;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.base.EtkDataObject;
import de.cyvelix.apps.etk.base.project.structure.ids.StructureByVNodeId;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;

public class EtkDataStructureEntry extends EtkDataObject {
    public EtkDataStructureEntry(EtkProject project, DBDataObjectAttributes attributes) {
        super(project, "STRUKT", attributes);
    }

    public StructureByVNodeId getStructByVNodeId() {
        return new StructureByVNodeId(getFieldValue("S_KNOTEN"), getFieldValue("S_VER"));
    }
}
