// Stand-in for the host's order of part-list icons by their type.
package de.cyvelix.apps.etk.base.project.mechanic;

public class PartsListIconOrder {
    public enum PartsListIconType {
        ASSEMBLY_NAVIGATION, PLUGIN
    }
}
