// Stand-in for the host's project filter as a value: the filter values per filter name (TABLE.FIELD),
// which activate() hands to the project's filter (EtkFilter).
package de.cyvelix.apps.etk.base.project.filter;

import de.cyvelix.apps.etk.base.project.Project;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProjectFilter {
    private final Map<String, List<String>> values = new LinkedHashMap<>();

    /** Takes over the other filter's values (none when it is null). */
    public void assign(ProjectFilter other) {
        values.clear();
        if (other != null) {
            for (Map.Entry<String, List<String>> entry : other.values.entrySet()) {
                values.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
        }
    }

    /** Drops the values of filters that the project does not have. */
    public void checkIds(Project project, boolean removeUnknown, boolean log) {
        values.keySet().removeIf(name -> project.getFilter().getFilterTyp(name) == null);
    }

    /** Sets the one value of a filter. */
    public void setFilterValue(String name, String value) {
        List<String> list = new ArrayList<>();
        list.add(value);
        values.put(name, list);
    }

    public List<String> getFilterValues(String name) {
        return values.getOrDefault(name, new ArrayList<>());
    }

    /** Makes the values the project's: each named filter of the project gets them and is active while it has any. */
    public void activate(Project project) {
        for (Map.Entry<String, List<String>> entry : values.entrySet()) {
            EtkFilterTyp typ = project.getFilter().getFilterTyp(entry.getKey());
            if (typ != null) {
                typ.setFilterValues(new ArrayList<>(entry.getValue()));
                typ.setActive(!entry.getValue().isEmpty());
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ProjectFilter && ((ProjectFilter) o).values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
