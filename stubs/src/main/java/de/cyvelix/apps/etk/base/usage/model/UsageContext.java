// Stand-in for the host's data of one usage of a part: the part-list entry (KATALOG row) that uses
// it and the assembly that holds that entry. A UsageTreeNode is one.
package de.cyvelix.apps.etk.base.usage.model;

import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPartListEntry;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;

public class UsageContext {
    private final EtkDataPartListEntry partListEntry;

    public UsageContext(EtkDataPartListEntry partListEntry) {
        this.partListEntry = partListEntry;
    }

    public EtkDataPartListEntry getPartListEntry() {
        return partListEntry;
    }

    public AssemblyId getAssemblyId() {
        return partListEntry.getOwnerAssemblyId();
    }
}
