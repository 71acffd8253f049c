// Stand-in for the host's filter of the usage tree: a project filter (EtkFilter) with its id and the
// list types it lets through: a usage (KATALOG row) passes when its assembly's level (K_EBENE) is one of
// them, or when the filter names none.
package de.cyvelix.apps.etk.base.extnav.search.usage;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.filter.EtkFilter;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataAssembly;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;

import java.util.ArrayList;
import java.util.List;

public class ExtNavUsageFilter extends EtkFilter {
    private final EtkProject project;
    private String id = "";
    private List<String> listTypes = new ArrayList<>();

    public ExtNavUsageFilter(EtkProject project) {
        super(project);
        this.project = project;
    }

    @Override
    public boolean accepts(String table, DBDataObjectAttributes row, String language) {
        if (table.equals("KATALOG") && !listTypes.isEmpty()) {
            AssemblyId assembly = new AssemblyId(row.getFieldValue("K_VARI"), row.getFieldValue("K_VER"));
            if (!listTypes.contains(new EtkDataAssembly(project, assembly).getEbeneName())) {
                return false;
            }
        }
        return super.accepts(table, row, language);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** The filter's own name: its id. */
    public String getName() {
        return getId();
    }

    public void setListTypes(List<String> listTypes) {
        this.listTypes = listTypes;
    }
}
