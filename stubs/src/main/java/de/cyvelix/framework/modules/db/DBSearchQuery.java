// Stand-in for the host's search query a navigation form hands to the viewer's searches: a filter of
// conditions (see DBFilter) the searched records have to meet.
package de.cyvelix.framework.modules.db;

public class DBSearchQuery extends DBFilter {
}
