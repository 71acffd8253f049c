// Stand-in for the host's navigation helpers under this name: one-line delegates to NavigationHelper.
package de.cyvelix.apps.etk.base.extnav;

import de.cyvelix.apps.etk.base.project.Project;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.apps.etk.base.project.structure.ids.StructureByVNodeId;
import de.cyvelix.apps.etk.viewer.ViewerApplication;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;

import java.util.List;

public class ExtNavigation {

    public static class CatalogAssembly extends NavigationTarget {
    }

    /** The navigation state a direct jump stores: the structure node the viewer shows. */
    public static class NavState extends NavigationTarget {
    }

    public static CatalogAssembly createCatalogAssembly(Project project, AssemblyId root, AssemblyId assemblyId) {
        return NavigationHelper.fillTarget(project, assemblyId, new CatalogAssembly());
    }

    /** The navigation state now: the structure node the viewer shows (empty without one). */
    public static NavState getCurrentState() {
        NavState state = new NavState();
        StructureByVNodeId node = ViewerApplication.getInstance().getMainWindow().getNavigationPanel().getCurrentNode();
        if (node != null) {
            state.setStructureNode(node.getKnoten(), node.getVer());
        }
        return state;
    }

    /** The catalog levels (K_EBENE) an assembly jump may reach: ExtNavHelper.getLevelFilter. */
    public static List<String> getCatalogLevels(Project project) {
        return ExtNavHelper.getLevelFilter(project);
    }

    public static AssemblyId createAssemblyId(DBDataObjectAttributes attributes, String[] fields) {
        return NavigationHelper.getAssemblyId(attributes, fields);
    }

    public static AssemblyId readAssemblyId(DBDataObjectAttributes attributes, String[] fields) {
        return NavigationHelper.getAssemblyId(attributes, fields);
    }
}
