// Stand-in for the host's set of modules (assemblies) a search from assemblies may show: the
// assemblies and every assembly below them in KATALOG (entries naming a sub-assembly in K_SACH/K_SVER).
package de.cyvelix.apps.etk.base.search.model;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.Project;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ModuleSearchCache {
    private final Set<AssemblyId> modules = new LinkedHashSet<>();

    private ModuleSearchCache(EtkProject project, Collection<AssemblyId> roots) {
        List<AssemblyId> open = new ArrayList<>(roots);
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
        return new ModuleSearchCache(project, List.of(root));
    }

    /** The modules at and below any of the roots. */
    public static ModuleSearchCache create(Project project, Collection<AssemblyId> roots, boolean withSubModules) {
        return new ModuleSearchCache((EtkProject) project, roots == null ? List.of() : roots);
    }

    /** Gives the cache up (the stand-in's cache holds nothing beyond its set). */
    public static void release(ModuleSearchCache cache) {
    }

    public boolean isAssemblyValid(AssemblyId module, boolean withSubModules) {
        return isAllowed(module, withSubModules);
    }

    public boolean isAllowed(AssemblyId module, boolean withSubModules) {
        return modules.contains(module);
    }
}
