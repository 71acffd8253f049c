// Stand-in for the host's hook for plug-ins that draw and handle drawing hotspots.
package de.cyvelix.apps.etk.plugins.interfaces;

import de.cyvelix.apps.etk.base.mechanic.listview.forms.PartListViewForm;
import de.cyvelix.apps.etk.base.project.mechanic.EtkHotspotLinkHelper;
import de.cyvelix.apps.etk.base.project.mechanic.drawing.EtkDataHotspot;
import de.cyvelix.apps.etk.base.project.mechanic.drawing.ViewerHotspot;
import de.cyvelix.framework.modules.gui.controls.viewer.GuiViewerLink;

import java.util.List;

public interface HotspotInterface {
    boolean drawLinkHotspot(PartListViewForm panel, GuiViewerLink link, List<ViewerHotspot> hotspots, boolean locked);

    boolean handleHotspotClick(EtkHotspotLinkHelper.HotspotClickResult hotspotClickResult, List<EtkDataHotspot> etkDataHotspots);

    boolean handleLinkNames(List<GuiViewerLink> links, List<String> linkNames);
}
