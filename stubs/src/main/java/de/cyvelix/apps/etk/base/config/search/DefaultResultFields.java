// Stand-in for the host's sets of default result columns.
package de.cyvelix.apps.etk.base.config.search;

public enum DefaultResultFields {
    FOREIGN_NO, OEM
}
