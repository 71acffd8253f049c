// Stand-in for the host's structure state of a project: the structure node the viewer is on (null: none).
package de.cyvelix.apps.etk.base.project.structure;

import de.cyvelix.apps.etk.base.project.structure.ids.StructureByVNodeId;

public class EtkStructure {
    private StructureByVNodeId currentStructureId;

    public StructureByVNodeId getCurrentStructureId() {
        return currentStructureId;
    }

    public void setCurrentStructureId(StructureByVNodeId currentStructureId) {
        this.currentStructureId = currentStructureId;
    }
}
