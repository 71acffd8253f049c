// Stand-in for the host's hook for plug-ins that create and handle links on drawings.
package de.cyvelix.apps.etk.plugins.interfaces;

import de.cyvelix.apps.etk.base.config.partlist.EtkEbenenDaten;
import de.cyvelix.apps.etk.base.mechanic.drawing.forms.AbstractDrawingForm;
import de.cyvelix.framework.modules.gui.controls.viewer.GuiViewerLink;

import java.awt.Rectangle;
import java.util.List;

public interface ViewerLinkInterface {
    GuiViewerLink createViewerLink(AbstractDrawingForm form, String guid, String type, String linkTarget, String linkTargetType,
                                   Rectangle bounds, boolean isMarkHotspot, EtkEbenenDaten ebene, int page);

    void reset();

    boolean handleLinkList(List<GuiViewerLink> links, int page, boolean isMarkHotspot, int screenPageNr);

    boolean handleLinkClick(GuiViewerLink link, int page, boolean isMarkHotspot, int screenPageNr);

    String getLinkTitle(GuiViewerLink link, String linkTitle);

    void onZoomChanged(double zoomFactor);

    void onLayoutChanged(boolean widthChanged, boolean heightChanged);
}
