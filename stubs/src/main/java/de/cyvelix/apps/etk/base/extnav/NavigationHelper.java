// Stand-in for the host's navigation helper: finds where an assembly sits in the catalog structure
// (the STRUKT rows with S_KVARI/S_KVER of the assembly) and reads an assembly id from a record.
package de.cyvelix.apps.etk.base.extnav;

import de.cyvelix.apps.etk.base.project.Project;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.apps.etk.base.project.structure.ids.StructureByVNodeId;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;

import java.util.List;

public class NavigationHelper {

    /** The target of an assembly in the structure. */
    public static class AssemblyTarget extends NavigationTarget {
        /** A target is valid when its assembly was found in the structure. */
        public boolean isValid() {
            return isFound();
        }
    }

    /** The assembly id in the two given fields (number, version) of the record. */
    public static AssemblyId getAssemblyId(DBDataObjectAttributes attributes, String[] fields) {
        return new AssemblyId(attributes.getFieldValue(fields[0]), attributes.getFieldValue(fields[1]));
    }

    /**
     * Fills the target with the assembly and, when the structure table has a node showing it, that
     * node; the target is then found.
     */
    public static <T extends NavigationTarget> T fillTarget(Project project, AssemblyId assemblyId, T target) {
        target.setModule(assemblyId.getKVari(), assemblyId.getKVer());
        if (assemblyId.isValidId() && project.getDB().tableExists("STRUKT")) {
            List<DBDataObjectAttributes> nodes = project.getDB().findRows("STRUKT", new String[]{ "S_KVARI", "S_KVER" },
                                                                          new String[]{ assemblyId.getKVari(), assemblyId.getKVer() });
            if (!nodes.isEmpty()) {
                target.setStructureNode(nodes.get(0).getFieldValue("S_KNOTEN"), nodes.get(0).getFieldValue("S_VER"));
                target.setFound(true);
            }
        }
        return target;
    }

    /** The target of the assembly below the navigation root. */
    public static AssemblyTarget findTarget(Project project, AssemblyId root, AssemblyId assemblyId) {
        return fillTarget(project, assemblyId, new AssemblyTarget());
    }

    /** The structure node of the target; its version from STRUKT when the target names none. */
    public static StructureByVNodeId getStructureId(Project project, NavigationTarget target) {
        String version = target.getStructureVersion();
        if (version.isEmpty() && project.getDB().tableExists("STRUKT")) {
            List<DBDataObjectAttributes> nodes = project.getDB().findRows("STRUKT", new String[]{ "S_KNOTEN" }, new String[]{ target.getStructureNode() });
            if (!nodes.isEmpty()) {
                version = nodes.get(0).getFieldValue("S_VER");
            }
        }
        return new StructureByVNodeId(target.getStructureNode(), version);
    }

    /** The empty target (no assembly), used where no assembly is found. */
    public static AssemblyTarget defaultTarget() {
        return new AssemblyTarget();
    }
}
