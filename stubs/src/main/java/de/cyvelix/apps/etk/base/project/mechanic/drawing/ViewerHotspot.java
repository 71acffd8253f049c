// Stand-in for the host's hotspot of a drawing page (none of its values is kept).
package de.cyvelix.apps.etk.base.project.mechanic.drawing;

import de.cyvelix.framework.modules.gui.controls.viewer.GuiViewerLink;

public class ViewerHotspot {
    public ViewerHotspot(GuiViewerLink link, boolean markHotspot, int page) {
    }
}
