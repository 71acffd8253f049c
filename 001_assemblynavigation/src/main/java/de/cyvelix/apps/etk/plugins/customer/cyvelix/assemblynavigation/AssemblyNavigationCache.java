package de.cyvelix.apps.etk.plugins.customer.cyvelix.assemblynavigation;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.events.DataChangedEvent;
import de.cyvelix.apps.etk.base.project.mechanic.AssemblyPath;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataAssembly;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPartListEntry;
import de.cyvelix.framework.modules.gui.session.GuiSession;
import de.cyvelix.util.misc.observer.CallbackRegistry;
import de.cyvelix.util.misc.observer.ObserverCallback;
import de.cyvelix.util.misc.observer.ObserverEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cache for the assembly navigation plugin.
 * <ul>
 * <li>remembers the parent part of a part</li>
 * <li>remembers the assembly data and the target part list entries per part</li>
 * </ul>
 * The cache object is kept in the session and created lazily. It is removed from the session as soon as
 * the project fires a {@link DataChangedEvent}.
 */
public class AssemblyNavigationCache {

    /**
     * Cached assembly data: the target, the assembly and the part list entries per key.
     */
    class AssemblyCacheEntry {

        AssemblyPath target;

        Map<String, List<EtkDataPartListEntry>> entriesByKey;

        EtkDataAssembly assembly;

        boolean changed;

        /**
         * Marks the entry as changed even when nothing is added; a null entry still creates an
         * empty list, so the key is then known to have no targets.
         */
        void addEntry(String key, EtkDataPartListEntry entry) {
            this.changed = true;
            List<EtkDataPartListEntry> entries = entriesByKey.get(key);
            if (entries == null) {
                entries = new ArrayList<>(1);
                entriesByKey.put(key, entries);
            }
            // Duplicates are ignored, so each target appears only once per key.
            if (entry != null && !entries.contains(entry)) {
                entries.add(entry);
            }
        }

        /**
         * Null means the key has never been added, unlike an empty list.
         */
        List<EtkDataPartListEntry> getEntries(String key) {
            return entriesByKey.get(key);
        }
    }

    /**
     * Map of the current parent part, key is the part itself
     */
    private Map<AssemblyPath, AssemblyPath> parentByPart = new HashMap<>();

    private Map<AssemblyPath, AssemblyCacheEntry> assemblyEntries = new HashMap<>();

    /**
     * Holds the observer callback registration; stays null for caches created outside a session.
     */
    private CallbackRegistry eventRegistry; // only set if cache is retrieved via getCache and not just new'ed

    /**
     * Helper function to ensure that session access and lazy creation is handled always the same.
     */
    public static AssemblyNavigationCache getCache(EtkProject project) {
        // get the current session
        GuiSession session = GuiSession.getCurrent();
        if (session == null) {
            // Without a session every call gets a fresh, empty cache, so nothing is reused between
            // calls.
            return new AssemblyNavigationCache(); // no session, so the cache is not kept
        }
        AssemblyNavigationCache cache = (AssemblyNavigationCache)session.getAttribute("AssemblyNavigationCache");
        if (cache == null) {
            // not yet, create and save
            cache = new AssemblyNavigationCache();
            cache.eventRegistry = new CallbackRegistry();
            // Stored before registering the observer; any project data change removes the whole
            // cache, and the next call builds a new one.
            session.setAttribute("AssemblyNavigationCache", cache);
            // reset the cache as soon as the project data changes
            project.addObserverCallback(new ObserverCallback(cache.eventRegistry, DataChangedEvent.class) {
                @Override
                public void callback(ObserverEvent event) {
                    // Only the session attribute is removed; a caller still holding the old object
                    // keeps using stale data until it fetches the cache again.
                    session.removeAttribute("AssemblyNavigationCache");
                }
            });
        }
        return cache;
    }


    /**
     * Returns the remembered parent part of the given part.
     *
     * @param part the current part, used as key
     */
    public AssemblyPath getParentPart(AssemblyPath part) {
        return parentByPart.get(part);
    }

    /**
     * Helper method to remember the currently selected parent part.
     *
     * @param parentPart
     * @param part the current part, used as key
     */
    public void putParentPart(AssemblyPath parentPart, AssemblyPath part) {
        // Key and value are in reverse order to the parameters: the part is the key, the parent is
        // the value.
        parentByPart.put(part, parentPart);
    }


    /**
     * Returns the cached assembly data for the given part.
     */
    public AssemblyCacheEntry getAssemblyEntry(AssemblyPath part) {
        return assemblyEntries.get(part);
    }

    /**
     * Creates new assembly data for the given part and caches it.
     */
    public AssemblyCacheEntry createAssemblyEntry(AssemblyPath part, AssemblyPath target, EtkDataAssembly assembly) {
        AssemblyCacheEntry result = new AssemblyCacheEntry();
        result.assembly = assembly;
        result.target = target;
        result.entriesByKey = new HashMap<>();
        // Replaces any existing entry for the same part.
        assemblyEntries.put(part, result);
        return result;
    }

}
