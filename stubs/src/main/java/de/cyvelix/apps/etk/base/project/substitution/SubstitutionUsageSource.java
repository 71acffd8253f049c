// Stand-in for the host's usage source of a substitute part: the usages looked up are those of the
// part id given.
package de.cyvelix.apps.etk.base.project.substitution;

import de.cyvelix.apps.etk.base.project.Project;
import de.cyvelix.apps.etk.base.project.mechanic.ids.PartId;
import de.cyvelix.apps.etk.base.project.mechanic.usage.UsageSource;

public class SubstitutionUsageSource implements UsageSource {
    private final PartId partId;

    public SubstitutionUsageSource(Project project, PartId partId) {
        this.partId = partId;
    }

    @Override
    public PartId getPartId() {
        return partId;
    }
}
