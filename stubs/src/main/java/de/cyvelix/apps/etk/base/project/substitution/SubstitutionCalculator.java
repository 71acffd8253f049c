// Stand-in for the host's substitution calculation: the graph gets the start part, then its substitutes
// and theirs (SubstitutionHelper), each part once.
package de.cyvelix.apps.etk.base.project.substitution;

import de.cyvelix.apps.etk.base.project.Project;
import de.cyvelix.apps.etk.base.project.mechanic.ids.PartId;
import de.cyvelix.apps.etk.base.project.substitution.graph.SubstitutionGraphBuilder;

public class SubstitutionCalculator {
    /** The filter, language, options, builder and listener are the host's calculation inputs. */
    public static void calculate(SubstitutionPart part, SubstitutionGraph graph, Project project, Object filter, String language,
                                 SubstitutionOptions options, SubstitutionGraphBuilder builder, Object listener, SubstitutionResult result) {
        if (part.getPartId() != null) {
            graph.getParts().add(part.getPartId());
        }
        for (int i = 0; i < graph.getParts().size(); i++) {
            for (PartId substitute : SubstitutionHelper.getSubstitutes(project, graph.getParts().get(i))) {
                if (graph.getParts().stream().noneMatch(known -> known.getMatNr().equals(substitute.getMatNr()) && known.getMVer().equals(substitute.getMVer()))) {
                    graph.getParts().add(substitute);
                }
            }
        }
    }
}
