// Stand-in for the host's path through the catalog: the part-list entries from the root down.
package de.cyvelix.apps.etk.base.project.mechanic;

import de.cyvelix.apps.etk.base.project.mechanic.ids.PartListEntryId;

import java.util.ArrayList;

public class PartListEntryPath extends ArrayList<PartListEntryId> {
    /** The last entry of the path, null for an empty path. */
    public PartListEntryId getLast() {
        return isEmpty() ? null : get(size() - 1);
    }
}
