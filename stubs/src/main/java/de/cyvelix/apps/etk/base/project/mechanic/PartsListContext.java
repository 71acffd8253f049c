// Stand-in for the host's part-list context of a click.
package de.cyvelix.apps.etk.base.project.mechanic;

public class PartsListContext {
}
