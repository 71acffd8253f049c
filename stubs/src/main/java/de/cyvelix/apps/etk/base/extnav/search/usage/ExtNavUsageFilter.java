// Stand-in for the host's filter of the usage tree: a project filter (EtkFilter) with its id and the
// list types it lets through.
package de.cyvelix.apps.etk.base.extnav.search.usage;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.filter.EtkFilter;

import java.util.ArrayList;
import java.util.List;

public class ExtNavUsageFilter extends EtkFilter {
    private String id = "";
    private List<String> listTypes = new ArrayList<>();

    public ExtNavUsageFilter(EtkProject project) {
        super(project);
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
