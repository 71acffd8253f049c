// Stand-in for the host's source of a usage search: the part whose usages are looked up.
package de.cyvelix.apps.etk.base.project.mechanic.usage;

import de.cyvelix.apps.etk.base.project.mechanic.ids.PartId;

public interface UsageSource {
    PartId getPartId();
}
