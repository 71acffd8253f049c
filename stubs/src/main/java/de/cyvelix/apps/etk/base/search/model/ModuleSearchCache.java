// Stand-in for the host's set of modules (assemblies) a search from an assembly may show: the
// assembly and every assembly below it in KATALOG (entries naming a sub-assembly in K_SACH/K_SVER).
package de.cyvelix.apps.etk.base.search.model;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ModuleSearchCache {
    private final Set<AssemblyId> modules = new LinkedHashSet<>();

    private ModuleSearchCache(EtkProject project, AssemblyId root) {
        List<AssemblyId> open = new ArrayList<>(List.of(root));
        while (!open.isEmpty()) {
            AssemblyId id = open.remove(0);
            if (modules.add(id)) {
                for (DBDataObjectAttributes row : project.getDbLayer().findRows("KATALOG", new String[]{"K_VARI", "K_VER"},
                                                                                new String[]{id.getKVari(), id.getKVer()})) {
                    AssemblyId sub = new AssemblyId(row.getFieldValue("K_SACH"), row.getFieldValue("K_SVER"));
                    if (!sub.isEmpty()) {
                        open.add(sub);
                    }
                }
            }
        }
    }

    public static ModuleSearchCache getInstance(EtkProject project, AssemblyId root, boolean withSubModules) {
        return new ModuleSearchCache(project, root);
    }

    public boolean isAllowed(AssemblyId module, boolean withSubModules) {
        return modules.contains(module);
    }
}
