// Stand-in for the host's hotspot of a drawing page: its link, whether it is a mark hotspot, its page.
package de.cyvelix.apps.etk.base.project.mechanic.drawing;

import de.cyvelix.framework.modules.gui.controls.viewer.GuiViewerLink;

public class ViewerHotspot {
    private final GuiViewerLink link;
    private final boolean markHotspot;
    private final int page;

    public ViewerHotspot(GuiViewerLink link, boolean markHotspot, int page) {
        this.link = link;
        this.markHotspot = markHotspot;
        this.page = page;
    }
}
