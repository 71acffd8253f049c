// Stand-in for the host's substitution helper. The stand-in's projects hold no substitution data, so
// no part has substitutes.
package de.cyvelix.apps.etk.base.project.substitution;

import de.cyvelix.apps.etk.base.project.Project;
import de.cyvelix.apps.etk.base.project.mechanic.ids.PartId;

public class SubstitutionHelper {
    public static boolean hasSubstitutions(Project project, PartId partId) {
        return false;
    }
}
