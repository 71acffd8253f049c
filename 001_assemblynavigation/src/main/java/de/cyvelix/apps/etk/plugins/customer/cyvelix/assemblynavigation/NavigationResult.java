/*
 * Carries the target part list entries found for a navigation together with the assembly path they
 * belong to.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.assemblynavigation;

import de.cyvelix.apps.etk.base.project.mechanic.AssemblyPath;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPartListEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class to transport the list entries and their context for the assembly linking.
 */
public class NavigationResult {

    private List<EtkDataPartListEntry> entries;

    private AssemblyPath context;

    /**
     * Empty result with a zero-capacity list and a new path, which callers detect via
     * getEntries().isEmpty().
     */
    public NavigationResult() {
        entries = new ArrayList<EtkDataPartListEntry>(0);
        context = new AssemblyPath();
    }

    /**
     * Stores the given list and path as passed, without copying.
     */
    public NavigationResult(List<EtkDataPartListEntry> entries, AssemblyPath context) {
        this.entries = entries;
        this.context = context;
    }

    public AssemblyPath getContext() {
        return context;
    }

    public List<EtkDataPartListEntry> getEntries() {
        return entries;
    }

}
