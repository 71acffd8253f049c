// Stand-in for the host's search options of a serial-number format: the field searched and how
// (wildcards, exact, case, empty search, delimiters), as the format's settings say.
package de.cyvelix.apps.etk.base.extnav;

public class SearchOptions {
    private final String fieldName;
    private final boolean wildcardSearch;
    private final boolean surroundWithWildcards;
    private final boolean exactMatch;
    private final boolean caseSensitive;
    private final boolean emptySearchAllowed;
    private final boolean keepDelimiters;

    public SearchOptions(String fieldName, boolean wildcardSearch, boolean surroundWithWildcards, boolean exactMatch,
                         boolean caseSensitive, boolean emptySearchAllowed, boolean keepDelimiters) {
        this.fieldName = fieldName;
        this.wildcardSearch = wildcardSearch;
        this.surroundWithWildcards = surroundWithWildcards;
        this.exactMatch = exactMatch;
        this.caseSensitive = caseSensitive;
        this.emptySearchAllowed = emptySearchAllowed;
        this.keepDelimiters = keepDelimiters;
    }

    public String getFieldName() {
        return fieldName;
    }

    public boolean isWildcardSearch() {
        return wildcardSearch;
    }

    public boolean isWildCardSearch() {
        return isWildcardSearch();
    }

    public boolean isSurroundWithWildcards() {
        return surroundWithWildcards;
    }

    public boolean isExactMatch() {
        return exactMatch;
    }

    public boolean isCaseSensitive() {
        return caseSensitive;
    }

    public boolean isEmptySearchAllowed() {
        return emptySearchAllowed;
    }

    public boolean isKeepDelimiters() {
        return keepDelimiters;
    }
}
