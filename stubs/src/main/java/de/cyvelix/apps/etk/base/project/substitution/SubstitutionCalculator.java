// Stand-in for the host's substitution calculation: the graph gets the start part; with no
// substitution data in the stand-in's projects there are no substitutes.
package de.cyvelix.apps.etk.base.project.substitution;

import de.cyvelix.apps.etk.base.project.Project;
import de.cyvelix.apps.etk.base.project.substitution.graph.SubstitutionGraphBuilder;

public class SubstitutionCalculator {
    /** The filter, language, options, builder and listener are the host's calculation inputs. */
    public static void calculate(SubstitutionPart part, SubstitutionGraph graph, Project project, Object filter, String language,
                                 SubstitutionOptions options, SubstitutionGraphBuilder builder, Object listener, SubstitutionResult result) {
        if (part.getPartId() != null) {
            graph.getParts().add(part.getPartId());
        }
    }
}
