// Stand-in for the host's mechanic entry a search result is shown with.
package de.cyvelix.apps.etk.base.project.mechanic;

public class MechanicEntry {
}
