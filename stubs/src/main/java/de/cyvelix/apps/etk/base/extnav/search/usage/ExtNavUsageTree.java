// Stand-in for the host's usage tree of the part search: the assemblies it searches in, whether it
// also searches substitutes, its filter, its search context (fields and values) and its listeners; it
// runs the part search over MAT.
package de.cyvelix.apps.etk.base.extnav.search.usage;

import de.cyvelix.apps.etk.base.config.partlist.PartListConfig;
import de.cyvelix.apps.etk.base.extnav.search.core.ExtNavSearchBase;
import de.cyvelix.apps.etk.base.extnav.search.core.SearchPartFilter;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.apps.etk.base.search.model.SearchEventListener;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.search.model.ExtNavPartResultEntry;
import de.cyvelix.apps.etk.base.search.model.SearchOutcome;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.apps.etk.base.project.mechanic.ids.PartId;
import de.cyvelix.apps.etk.base.search.model.WildCardSettings;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ExtNavUsageTree {
    private final ExtNavSearchBase search;
    private final Set<AssemblyId> rootAssemblies;
    private final boolean searchInSubstitutes;
    private final List<SearchEventListener> listeners = new ArrayList<>();
    private final List<Object> entries = new ArrayList<>();
    private SearchPartFilter usageFilter;
    private PartListConfig partListConfig;
    private List<String> searchValues = new ArrayList<>();

    public ExtNavUsageTree(ExtNavSearchBase search, Set<AssemblyId> rootAssemblies, boolean searchInSubstitutes) {
        this.search = search;
        this.rootAssemblies = rootAssemblies;
        this.searchInSubstitutes = searchInSubstitutes;
    }

    public Set<AssemblyId> getRootAssemblies() {
        return rootAssemblies;
    }

    public void addListener(SearchEventListener listener) {
        listeners.add(listener);
    }

    public void setFilter(SearchPartFilter usageFilter) {
        this.usageFilter = usageFilter;
    }

    /** The filter the usages pass; null for none. */
    public ExtNavUsageFilter getUsageFilter() {
        return usageFilter;
    }

    public void setSearchContext(PartListConfig partListConfig, List<String> searchValues) {
        this.partListConfig = partListConfig;
        this.searchValues = searchValues;
    }

    /**
     * Fills the tree with the entries; null runs the search: each MAT part whose search fields match the
     * search values (the search's wildcard settings, ignoring case) is a hit, handed to the listeners as
     * found, then the search is reported finished.
     */
    public void fillTree(List<?> newEntries) {
        entries.clear();
        if (newEntries != null) {
            entries.addAll(newEntries);
            return;
        }
        EtkProject project = search.getProject();
        WildCardSettings wildCards = search.getWildCardSettings();
        for (DBDataObjectAttributes row : project.getDbLayer().getRows("MAT")) {
            boolean matches = partListConfig != null && partListConfig.size() > 0;
            for (int i = 0; matches && i < partListConfig.size() && i < searchValues.size(); i++) {
                matches = WildCardSettings.matches(wildCards.applyWildcards(searchValues.get(i)), row.getFieldValue(partListConfig.getField(i).getFieldName()), false);
            }
            if (matches) {
                ExtNavPartResultEntry entry = new ExtNavPartResultEntry(project, partListConfig, searchValues, new ArrayList<>());
                entry.setPartId(new PartId(row.getFieldValue("M_MATNR"), row.getFieldValue("M_VER")));
                entry.load();
                entries.add(entry);
                listeners.forEach(listener -> listener.onItemsFound(entry));
            }
        }
        listeners.forEach(listener -> listener.onSearchFinished(new SearchOutcome(entries.size(), false)));
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }
}
