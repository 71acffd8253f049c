// Stand-in for the host's purpose a filter check is made for.
package de.cyvelix.apps.etk.base.project.filter;

public enum FilterMode {
    SEARCH, DISPLAY
}
