// Stand-in for the host's part-list column under another name: an interface of EtkDisplayField.
package de.cyvelix.apps.etk.base.config.partlist;

public interface PartListDisplayField {
}
