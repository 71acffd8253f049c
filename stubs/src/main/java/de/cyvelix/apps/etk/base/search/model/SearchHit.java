// Stand-in for the host's result of a search as a search listener gets it: an interface of AbstractSearchResult.
package de.cyvelix.apps.etk.base.search.model;

public interface SearchHit {
}
