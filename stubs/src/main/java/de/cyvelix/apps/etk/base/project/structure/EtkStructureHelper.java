// Stand-in for the host's reader of the structure (table STRUKT: S_KNOTEN/S_VER a node, S_VKNOTEN/S_VVER
// its parent node, S_KVARI/S_KVER the assembly it leads to; one row per assembly of a node).
package de.cyvelix.apps.etk.base.project.structure;

import de.cyvelix.apps.etk.base.project.Project;
import de.cyvelix.apps.etk.base.project.structure.ids.StructureByVNodeId;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;

import java.util.ArrayList;
import java.util.List;

public class EtkStructureHelper {
    /** A node with its path from the top node down to it. */
    public static class NodeInfo {
        public StructureByVNodeId node;
        public List<StructureByVNodeId> path = new ArrayList<>();
    }

    /** A node found for a path. */
    public static class StructureNode {
        public String node;
        public String vNode;
    }

    /** The STRUKT rows of the node. */
    public static List<DBDataObjectAttributes> getNodes(Project project, StructureByVNodeId structure) {
        return project.getDB().findRows("STRUKT", new String[]{"S_KNOTEN", "S_VER"}, new String[]{structure.getKnoten(), structure.getVer()});
    }

    /** A node row matches when it leads to an assembly. */
    public static boolean isMatchingNode(DBDataObjectAttributes node) {
        return node != null && !node.getFieldValue("S_KVARI").isEmpty();
    }

    /** The node and the nodes above it (top node first) by their parents; a null node has an empty path. */
    public static NodeInfo getNodeInfo(Project project, StructureByVNodeId nodeId) {
        NodeInfo info = new NodeInfo();
        info.node = nodeId;
        StructureByVNodeId current = nodeId;
        while (current != null && !current.isEmpty() && !info.path.contains(current)) {
            info.path.add(0, current);
            List<DBDataObjectAttributes> rows = getNodes(project, current);
            current = rows.isEmpty() ? null : new StructureByVNodeId(rows.get(0).getFieldValue("S_VKNOTEN"), rows.get(0).getFieldValue("S_VVER"));
        }
        return info;
    }

    /**
     * The node at the end of a path of node names ("/" between them, each below the one before);
     * null when a step is not found.
     */
    public static StructureNode findStructureNode(Project project, String path) {
        StructureNode found = null;
        for (String step : path.split("/")) {
            if (step.isEmpty()) {
                continue;
            }
            DBDataObjectAttributes row = null;
            for (DBDataObjectAttributes candidate : project.getDB().findRows("STRUKT", new String[]{"S_KNOTEN"}, new String[]{step})) {
                if (row == null && (found == null || (candidate.getFieldValue("S_VKNOTEN").equals(found.node)
                                                      && candidate.getFieldValue("S_VVER").equals(found.vNode)))) {
                    row = candidate;
                }
            }
            if (row == null) {
                return null;
            }
            found = new StructureNode();
            found.node = row.getFieldValue("S_KNOTEN");
            found.vNode = row.getFieldValue("S_VER");
        }
        return found;
    }
}
