// Stand-in for the host's definition of a configuration panel: the entries (settings with their
// controls) it is made of.
package de.cyvelix.framework.combimodules.config_gui;

public class ConfigGuiDefinition {
    /** One entry of a panel definition; every ConfigGuiElement is one. */
    public interface Entry {
    }
}
