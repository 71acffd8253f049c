// Stand-in for the host's builder of a substitution graph's picture: nothing is drawn; it keeps the parts it
// was asked to draw, in order.
package de.cyvelix.apps.etk.base.project.substitution.graph;

import java.util.ArrayList;
import java.util.List;

import de.cyvelix.apps.etk.base.project.Project;
import de.cyvelix.apps.etk.base.project.substitution.SubstitutionGraph;

public class SubstitutionGraphBuilder {
    private final List<String> drawnParts = new ArrayList<>();

    public void drawGraph(Project project, SubstitutionGraph graph, boolean compact) {
        graph.getParts().forEach(part -> drawnParts.add(part.getMatNr()));
    }

    List<String> getDrawnParts() {
        return drawnParts;
    }
}
