// Stand-in for the host's settings of a part list shown in a usage tree.
package de.cyvelix.apps.etk.base.config.partlist;

public class PartListSettings {
}
