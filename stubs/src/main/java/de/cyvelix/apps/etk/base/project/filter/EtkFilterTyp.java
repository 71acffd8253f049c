// Stand-in for the host's filter of one field: its values and state.
package de.cyvelix.apps.etk.base.project.filter;

import java.util.ArrayList;
import java.util.List;

public class EtkFilterTyp {
    private final String name;
    private List<String> filterValues = new ArrayList<>();
    private boolean active;
    private boolean hidden;

    public EtkFilterTyp(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<String> getFilterValues() {
        return filterValues;
    }

    public void setFilterValues(List<String> filterValues) {
        this.filterValues = filterValues;
    }

    public void addFilterValues(List<String> values) {
        filterValues.addAll(values);
    }

    public void addFilterValue(String value) {
        filterValues.add(value);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setDismissed(boolean dismissed) {
    }
}
