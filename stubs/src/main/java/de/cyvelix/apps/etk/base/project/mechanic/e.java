// Stand-in for the host's catalog path under its obfuscated name.
package de.cyvelix.apps.etk.base.project.mechanic;

public class e extends PartListEntryPath {
    public de.cyvelix.apps.etk.base.project.mechanic.ids.PartListEntryId UU() {
        return getLast();
    }
}
