// Stand-in for the host's builder of a substitution graph's picture (nothing is drawn).
package de.cyvelix.apps.etk.base.project.substitution.graph;

import de.cyvelix.apps.etk.base.project.Project;
import de.cyvelix.apps.etk.base.project.substitution.SubstitutionGraph;

public class SubstitutionGraphBuilder {
    public void drawGraph(Project project, SubstitutionGraph graph, boolean compact) {
    }
}
