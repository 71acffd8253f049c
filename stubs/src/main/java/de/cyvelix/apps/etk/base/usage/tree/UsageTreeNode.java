// Stand-in for the host's node of a usage tree: one usage (a KATALOG row; the node is its
// UsageContext); its children are the usages of the assembly that holds it (rows naming that assembly
// in K_SACH/K_SVER) that the filter accepts, read when asked.
package de.cyvelix.apps.etk.base.usage.tree;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.filter.EtkFilter;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPartListEntry;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.apps.etk.base.usage.model.UsageContext;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;

import java.util.ArrayList;
import java.util.List;

public class UsageTreeNode extends UsageContext {
    private final EtkProject project;
    private final EtkFilter filter;
    private List<UsageTreeNode> children;

    public UsageTreeNode(EtkProject project, EtkDataPartListEntry entry, EtkFilter filter) {
        super(entry);
        this.project = project;
        this.filter = filter;
    }

    public UsageContext getUsageData() {
        return this;
    }

    public List<UsageTreeNode> getChildren() {
        if (children == null) {
            children = new ArrayList<>();
            AssemblyId assembly = getAssemblyId();
            for (DBDataObjectAttributes row : project.getDbLayer().findRows("KATALOG", new String[]{"K_SACH", "K_SVER"},
                                                                           new String[]{assembly.getKVari(), assembly.getKVer()})) {
                boolean ownRow = row.getFieldValue("K_VARI").equals(assembly.getKVari()) && row.getFieldValue("K_VER").equals(assembly.getKVer());
                if (!ownRow && (filter == null || filter.accepts("KATALOG", row, project.getDbLanguage()))) {
                    children.add(new UsageTreeNode(project, new EtkDataPartListEntry(project, row), filter));
                }
            }
        }
        return children;
    }
}
