// Stand-in for the host's configuration window that holds the configuration pages.
package de.cyvelix.framework.combimodules.config_gui;

public class ConfigurationWindow {
}
