// Stand-in for the host's usage tree of the part search: the assemblies it searches in, whether it
// also searches substitutes, its filter, its search context (fields and values) and its listeners.
package de.cyvelix.apps.etk.base.extnav.search.usage;

import de.cyvelix.apps.etk.base.config.partlist.PartListConfig;
import de.cyvelix.apps.etk.base.extnav.search.core.ExtNavSearchBase;
import de.cyvelix.apps.etk.base.extnav.search.core.SearchPartFilter;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.apps.etk.base.search.model.SearchEventListener;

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

    /** Fills the tree with the entries (null: empties it). */
    public void fillTree(List<?> newEntries) {
        entries.clear();
        if (newEntries != null) {
            entries.addAll(newEntries);
        }
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }
}
