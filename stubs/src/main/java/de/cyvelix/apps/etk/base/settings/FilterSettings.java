// Stand-in for the host's settings that fill the project filter from a record: each sub-key
// "<key>/<filter name>" names the record field whose value that filter gets.
package de.cyvelix.apps.etk.base.settings;

import de.cyvelix.apps.etk.base.project.Project;
import de.cyvelix.apps.etk.base.project.filter.ProjectFilter;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;

import java.util.LinkedHashMap;
import java.util.Map;

public class FilterSettings {
    private final Map<String, String> fieldsByFilter = new LinkedHashMap<>();

    public void load(Project project, String key) {
        fieldsByFilter.clear();
        for (String filterName : project.getConfig().getChildKeys(key)) {
            fieldsByFilter.put(filterName, project.getConfig().getString(key + "/" + filterName, ""));
        }
    }

    /** Sets each configured filter to the value of its field in the record. */
    public void fillFilter(ProjectFilter filter, DBDataObjectAttributes attributes) {
        for (Map.Entry<String, String> entry : fieldsByFilter.entrySet()) {
            filter.setFilterValue(entry.getKey(), attributes.getFieldValue(entry.getValue()));
        }
    }
}
