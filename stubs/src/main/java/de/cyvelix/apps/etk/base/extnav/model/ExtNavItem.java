// Stand-in for the host's item of the extended navigation's history: a viewer state (ViewerState)
// that a page saves as its sub item, with the structure node it was saved at.
package de.cyvelix.apps.etk.base.extnav.model;

import de.cyvelix.apps.etk.base.project.structure.ids.StructureByVNodeId;
import de.cyvelix.framework.modules.gui.controls.viewer.state.ViewerState;

import java.util.Objects;

public class ExtNavItem extends ViewerState {
    private StructureByVNodeId structureId;

    public StructureByVNodeId getStructureId() {
        return structureId;
    }

    public void setStructureId(StructureByVNodeId structureId) {
        this.structureId = structureId;
    }

    /** Whether the item was saved at the given structure node. */
    public boolean isSameStructure(StructureByVNodeId otherStructureId) {
        return Objects.equals(structureId, otherStructureId);
    }
}
