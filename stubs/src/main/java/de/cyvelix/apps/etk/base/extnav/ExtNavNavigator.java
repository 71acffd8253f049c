// Stand-in for the host's navigator of the part search: the structure node showing a usage's assembly
// and the part-list entry (KATALOG row) of a part in an assembly.
package de.cyvelix.apps.etk.base.extnav;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.apps.etk.base.project.mechanic.ids.PartId;
import de.cyvelix.apps.etk.base.project.mechanic.ids.PartListEntryId;
import de.cyvelix.apps.etk.base.project.structure.EtkStructureHelper;
import de.cyvelix.apps.etk.base.project.structure.ids.StructureByVNodeId;
import de.cyvelix.apps.etk.base.search.model.ExtNavPartResultEntry;
import de.cyvelix.apps.etk.base.usage.model.UsageContext;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;

public class ExtNavNavigator {

    /** The catalog node a hit leads to, with the path of node names to it. */
    public static class CatalogNode extends NavigationTarget {
        private String nodePath = "";

        public void setNode(String node, String nodePath) {
            setStructureNode(node, "");
            this.nodePath = nodePath;
        }

        @Override
        public String toString() {
            return super.toString() + ", path " + nodePath;
        }
    }

    /**
     * The structure node showing the usage's assembly and its path ("/" between node names); both
     * empty when the structure has no such node.
     */
    public static ExtNavNodeResult findNode(UsageContext usageContext, EtkProject project) {
        NavigationTarget target = NavigationHelper.fillTarget(project, usageContext.getAssemblyId(), new NavigationTarget());
        ExtNavNodeResult result = new ExtNavNodeResult();
        if (target.isFound()) {
            result.node = target.getStructureNode();
            StringBuilder path = new StringBuilder();
            StructureByVNodeId nodeId = new StructureByVNodeId(target.getStructureNode(), target.getStructureVersion());
            for (StructureByVNodeId step : EtkStructureHelper.getNodeInfo(project, nodeId).path) {
                path.append('/').append(step.getKnoten());
            }
            result.nodePath = path.toString();
        }
        return result;
    }

    /**
     * The entry of the part in the assembly (the KATALOG row with the part's K_MATNR/K_MVER); the
     * entry number is empty when the assembly has no such row.
     */
    public static PartListEntryId getPartListEntryId(AssemblyId assemblyId, PartId partId, ExtNavPartResultEntry.ExtNavSearchNodeType nodeType,
                                                     EtkProject project) {
        DBDataObjectAttributes entry = project.getDB().tableExists("KATALOG")
                                       ? project.getDB().getRecord("KATALOG", new String[]{ "K_VARI", "K_VER", "K_MATNR", "K_MVER" },
                                                                   new String[]{ assemblyId.getKVari(), assemblyId.getKVer(), partId.getMatNr(), partId.getMVer() })
                                       : null;
        return new PartListEntryId(assemblyId.getKVari(), assemblyId.getKVer(), (entry != null) ? entry.getFieldValue("K_LFDNR") : "");
    }
}
