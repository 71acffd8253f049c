// Stand-in for the host's request of a search handed to a page: the languages and sources to search (a
// page's jump hands the field names, TABLE.FIELD, and their values under these names).
package de.cyvelix.apps.etk.base.search.model;

import java.util.List;

public class SearchRequest {
    private final List<String> languages;
    private final List<String> sources;

    private SearchRequest(List<String> languages, List<String> sources) {
        this.languages = languages;
        this.sources = sources;
    }

    public static SearchRequest create(List<String> languages, List<String> sources) {
        return new SearchRequest(languages, sources);
    }

    public List<String> getLanguages() {
        return languages;
    }

    public List<String> getSources() {
        return sources;
    }
}
