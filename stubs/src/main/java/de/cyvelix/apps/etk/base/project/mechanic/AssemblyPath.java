// Stand-in for the host's assembly path: the same value as PartListEntryPath (the part-list entries
// from the root down to the open assembly) under its other name.
package de.cyvelix.apps.etk.base.project.mechanic;

public class AssemblyPath extends PartListEntryPath {
}
