// Stand-in for the host's found item of a search under another name: an interface of AbstractSearchResult.
package de.cyvelix.apps.etk.base.search.model;

public interface SearchItem {
}
