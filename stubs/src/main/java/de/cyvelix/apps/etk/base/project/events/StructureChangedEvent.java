// Stand-in for the host's event that the current structure node has changed: the new node.
package de.cyvelix.apps.etk.base.project.events;

import de.cyvelix.apps.etk.base.project.structure.ids.StructureByVNodeId;
import de.cyvelix.util.misc.observer.ObserverEvent;

public class StructureChangedEvent extends ObserverEvent {
    private final StructureByVNodeId structureId;

    public StructureChangedEvent(StructureByVNodeId structureId) {
        this.structureId = structureId;
    }

    public StructureByVNodeId getStructureId() {
        return structureId;
    }
}
