// Stand-in for the host's filter of a project: one EtkFilterTyp per filter named in the project's
// "Filter/Fields" (a list of TABLE.FIELD names). A row of TABLE passes when, for each active filter of
// that table with values, its FIELD holds one of the values. The stand-in has no views to refresh.
package de.cyvelix.apps.etk.base.project.filter;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.Project;
import de.cyvelix.apps.etk.base.project.base.EtkDataObject;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.db.DBDataObjectAttributesList;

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

    /** Tells the views that the filter changed (the stand-in has none). */
    public void refresh(Project project) {
    }

    /** Starts a filter pass (the flags are the host's pass options); the filter keeps no pass state. */
    public void init(Project project, boolean forSearch, boolean forDisplay) {
    }

    /** True while one of its filters is active. */
    public boolean isActive() {
        for (EtkFilterTyp typ : filters.values()) {
            if (typ.isActive()) {
                return true;
            }
        }
        return false;
    }

    public boolean isFilterActive() {
        return isActive();
    }

    /** True when the row of the table passes every active filter of that table (see above). */
    public boolean accepts(String table, DBDataObjectAttributes row, String language) {
        for (EtkFilterTyp typ : filters.values()) {
            String name = typ.getName();
            int dot = name.indexOf('.');
            if (typ.isActive() && !typ.getFilterValues().isEmpty() && dot > 0 && name.substring(0, dot).equalsIgnoreCase(table)
                && !typ.getFilterValues().contains(row.getFieldValue(name.substring(dot + 1)))) {
                return false;
            }
        }
        return true;
    }

    /** True when the data object's record passes (the mode is the host's reason for the check). */
    public boolean checkFilter(EtkDataObject object, String language, FilterMode mode) {
        return accepts(object.getTableName(), object.getAttributes(), language);
    }

    /** Drops the rows of the table that do not pass. */
    public void filterRecords(String table, DBDataObjectAttributesList records, String language) {
        records.removeIf(row -> !accepts(table, row, language));
    }
}
