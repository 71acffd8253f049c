// Stand-in for the host's factory of drawing links.
package de.cyvelix.apps.etk.base.mechanic.drawing.forms;

import de.cyvelix.apps.etk.base.config.partlist.EtkEbenenDaten;
import de.cyvelix.framework.modules.gui.controls.viewer.GuiViewerLink;

import java.awt.Rectangle;

public class ViewerLinkFactory {
    public static GuiViewerLink createLink(boolean visible, String guid, String type, String title, String linkTargetType,
                                           String linkTarget, Rectangle bounds, EtkEbenenDaten ebene) {
        return new GuiViewerLink(visible, guid, type, title, linkTargetType, linkTarget, bounds, ebene);
    }
}
