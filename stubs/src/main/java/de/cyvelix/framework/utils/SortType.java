// Stand-in for the host's sort directions.
package de.cyvelix.framework.utils;

public enum SortType {
    ASCENDING, DESCENDING
}
