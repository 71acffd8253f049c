// Stand-in for the host's configuration page base type.
package de.cyvelix.framework.combimodules.config_gui;

public class AbstractConfigurationPage {
}
