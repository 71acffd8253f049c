// Stand-in for the host's result of a search as the result lists name it: an interface of AbstractSearchResult.
package de.cyvelix.apps.etk.base.search.model;

public interface SearchResult {
}
