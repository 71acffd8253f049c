// Stand-in for the host's list of configured start pages. A list is the key's value, page ids
// separated by ","; a page's title is the multi-language text "<key>/<page id>/Title/<LANGUAGE>".
// Entries are made of the list's entry class (no-argument constructor).
package de.cyvelix.apps.etk.base.config.search;

import de.cyvelix.apps.etk.base.config.EtkConfig;
import de.cyvelix.apps.etk.base.project.Project;

import java.util.ArrayList;
import java.util.List;

public class SearchConfigList {
    private final Class<? extends SearchConfigEntry> entryClass;
    private final List<SearchConfigEntry> entries = new ArrayList<>();

    public SearchConfigList() {
        this(SearchConfigEntry.class);
    }

    public SearchConfigList(Class<? extends SearchConfigEntry> entryClass) {
        this.entryClass = entryClass;
    }

    /** Adds a new entry of the entry class and returns it. */
    public SearchConfigEntry addEntry() {
        try {
            SearchConfigEntry entry = entryClass.getDeclaredConstructor().newInstance();
            entries.add(entry);
            return entry;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create a page entry of " + entryClass.getName(), e);
        }
    }

    /** Replaces the entries by the pages configured under the key (see above). */
    public void loadSettings(Project project, String key) {
        entries.clear();
        EtkConfig config = project.getConfig();
        for (String pageId : config.getStringList(key)) {
            SearchConfigEntry entry = addEntry();
            entry.setName(pageId);
            entry.setMultiLangText(config.getMultiLanguage(key + "/" + pageId + "/Title"));
        }
    }

    public void load(Project project, String key) {
        loadSettings(project, key);
    }

    public int getItemCount() {
        return entries.size();
    }

    public int size() {
        return getItemCount();
    }

    public SearchPageConfig getItem(int index) {
        return entries.get(index);
    }

    public SearchPageConfig get(int index) {
        return getItem(index);
    }
}
