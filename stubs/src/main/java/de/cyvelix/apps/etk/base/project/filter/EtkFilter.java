// Stand-in for the host's filter of a project: one EtkFilterTyp per field named in the project's
// "Filter/Fields" (a list). The stand-in has no views to filter, so applying changes nothing.
package de.cyvelix.apps.etk.base.project.filter;

import de.cyvelix.apps.etk.base.project.EtkProject;

import java.util.LinkedHashMap;
import java.util.Map;

public class EtkFilter {
    private final Map<String, EtkFilterTyp> filters = new LinkedHashMap<>();

    public EtkFilter(EtkProject project) {
        for (String field : project.getConfig().getStringList("Filter/Fields")) {
            filters.put(field, new EtkFilterTyp(field));
        }
    }

    /** The filter of the field, null when the project has none. */
    public EtkFilterTyp getFilterTyp(String name) {
        return filters.get(name);
    }

    public void applyFilter(EtkProject project) {
    }
}
