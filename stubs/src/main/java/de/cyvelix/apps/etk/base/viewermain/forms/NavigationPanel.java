// Stand-in for the host's navigation panel of the main window: its item view and the structure node
// the viewer shows (the current structure node of the viewer's project).
package de.cyvelix.apps.etk.base.viewermain.forms;

import de.cyvelix.apps.etk.base.extnav.NavigationItemView;
import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.structure.ids.StructureByVNodeId;
import de.cyvelix.apps.etk.viewer.ViewerApplication;

public class NavigationPanel {
    private final NavigationItemView itemView = new NavigationItemView();

    public NavigationItemView getItemView() {
        return itemView;
    }

    /** The structure node the viewer shows; null without a project or node. */
    public StructureByVNodeId getCurrentNode() {
        EtkProject project = ViewerApplication.getInstance().getProject();
        return (project != null) ? project.getStructure().getCurrentStructureId() : null;
    }
}
