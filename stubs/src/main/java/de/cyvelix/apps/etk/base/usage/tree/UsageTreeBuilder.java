// Stand-in for the host's builder of a part's usage tree: its root usages are the KATALOG rows of the
// part (K_MATNR/K_MVER) that the usage filter (else the project's filter) accepts, in assemblies at or
// below one of the root assemblies (any assembly when none are given).
package de.cyvelix.apps.etk.base.usage.tree;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.Project;
import de.cyvelix.apps.etk.base.project.filter.EtkFilter;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPartListEntry;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.apps.etk.base.project.mechanic.ids.PartId;
import de.cyvelix.apps.etk.base.project.mechanic.usage.UsageSource;
import de.cyvelix.apps.etk.base.search.model.ModuleSearchCache;
import de.cyvelix.apps.etk.base.usage.tree.result.UsageTree;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UsageTreeBuilder {
    private final EtkProject project;
    private final Collection<AssemblyId> rootAssemblies;
    private final UsageSource source;

    /** The flags are the host's options for the tree's levels. */
    public UsageTreeBuilder(Project project, Collection<AssemblyId> rootAssemblies, UsageSource source, boolean withSubAssemblies, boolean withDetails) {
        this.project = (EtkProject) project;
        this.rootAssemblies = rootAssemblies;
        this.source = source;
    }

    /** The tree of the source's part; without a usage filter the project's filter applies. */
    public UsageTree build(EtkFilter usageFilter) {
        EtkFilter filter = usageFilter != null ? usageFilter : project.getFilter();
        List<ModuleSearchCache> roots = new ArrayList<>();
        if (rootAssemblies != null) {
            for (AssemblyId root : rootAssemblies) {
                roots.add(ModuleSearchCache.getInstance(project, root, true));
            }
        }
        UsageTree tree = new UsageTree();
        PartId part = source.getPartId();
        for (DBDataObjectAttributes row : project.getDbLayer().findRows("KATALOG", new String[]{"K_MATNR", "K_MVER"},
                                                                       new String[]{part.getMatNr(), part.getMVer()})) {
            AssemblyId owner = new AssemblyId(row.getFieldValue("K_VARI"), row.getFieldValue("K_VER"));
            boolean inRoots = roots.isEmpty() || roots.stream().anyMatch(cache -> cache.isAllowed(owner, true));
            if (inRoots && (filter.accepts("KATALOG", row, project.getDbLanguage()))) {
                tree.getRootNodes().add(new UsageTreeNode(project, new EtkDataPartListEntry(project, row), filter));
            }
        }
        return tree;
    }
}
