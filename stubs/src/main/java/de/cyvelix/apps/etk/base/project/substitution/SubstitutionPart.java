// Stand-in for the host's part at the start of a substitution calculation: its id.
package de.cyvelix.apps.etk.base.project.substitution;

import de.cyvelix.apps.etk.base.project.Project;
import de.cyvelix.apps.etk.base.project.mechanic.ids.PartId;

public class SubstitutionPart {
    private PartId partId;

    public void load(Project project, PartId partId) {
        this.partId = partId;
    }

    public PartId getPartId() {
        return partId;
    }
}
