// Stand-in for the host's filter of a part list (a usage filter).
package de.cyvelix.apps.etk.base.config.partlist;

public class PartListFilter {
}
