package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.tiles;

import de.cyvelix.apps.etk.base.project.ProjectContext;
import de.cyvelix.apps.etk.base.project.events.StructureChangedEvent;
import de.cyvelix.apps.etk.base.project.events.StructureChangingEvent;
import de.cyvelix.apps.etk.base.project.structure.EtkStructureHelper;
import de.cyvelix.apps.etk.base.project.structure.ids.StructureByVNodeId;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;

import java.util.List;

public class StructureChangeNotifier {

    ProjectContext project;
    StructureByVNodeId structure;
    Runnable callback;

    public StructureChangeNotifier(ProjectContext project, StructureByVNodeId structure, Runnable callback) {
        this.project = project;
        this.structure = structure;
        this.callback = callback;
    }

    /**
     * Fires the change events around the callback, but only if the structure contains a matching node.
     */
    public void fireChangeEvents() {
        // When no node matches, neither event fires and the callback does not run. Otherwise the
        // changing event goes out before the callback and the changed event after it, so listeners
        // see the structure before and after the callback's work.
        if (hasMatchingNode()) {
            project.fireEvent(new StructureChangingEvent());
            callback.run();
            project.fireEvent(new StructureChangedEvent(structure));
        }
    }

    /**
     * Checks the nodes of the structure for a matching node.
     *
     * @return true if there is a matching node in the structure
     */
    public boolean hasMatchingNode() {
        boolean hasMatching = false;
        // An empty node list leaves the result false.
        List<DBDataObjectAttributes> allNodes = EtkStructureHelper.getNodes(project, structure);
        for (DBDataObjectAttributes node : allNodes) {
            // The loop stops at the first matching node; later nodes are not inspected.
            if (EtkStructureHelper.isMatchingNode(node)) {
                hasMatching = true;
                break;
            }
        }
        return hasMatching;
    }
}
