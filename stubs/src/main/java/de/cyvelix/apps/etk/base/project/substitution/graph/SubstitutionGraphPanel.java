// Stand-in for the host's panel showing a substitution graph: it has the painter draw into its own
// builder when made; nothing is drawn, its text names the parts drawn ("A -> B") and the graph has no height.
package de.cyvelix.apps.etk.base.project.substitution.graph;

import de.cyvelix.framework.modules.gui.controls.GuiPanel;

import java.util.function.Consumer;

public class SubstitutionGraphPanel extends GuiPanel {
    private final SubstitutionGraphBuilder builder = new SubstitutionGraphBuilder();

    public SubstitutionGraphPanel(GuiPanel parent, Consumer<SubstitutionGraphBuilder> painter) {
        painter.accept(builder);
        setText(String.join(" -> ", builder.getDrawnParts()));
    }

    public int getGraphHeight() {
        return 0;
    }
}
