// Stand-in for the host's marker of plug-ins that take part in catalog navigation.
package de.cyvelix.apps.etk.plugins.interfaces;

public interface NavigationPluginInterface {
}
