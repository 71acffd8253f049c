// Stand-in for the host's link (hotspot) on a drawing: its title, drawn with the frame widths and
// colours of its level data.
package de.cyvelix.framework.modules.gui.controls.viewer;

import de.cyvelix.apps.etk.base.config.partlist.EtkEbenenDaten;

import java.awt.Rectangle;

public class GuiViewerLink {
    public enum LinkType {
        JUMP("jump");

        private final String typeName;

        LinkType(String typeName) {
            this.typeName = typeName;
        }

        public String getTypeName() {
            return typeName;
        }
    }

    private String title;
    private EtkEbenenDaten ebene;

    public GuiViewerLink() {
    }

    public GuiViewerLink(boolean visible, String guid, String type, String title, String linkTargetType, String linkTarget,
                         Rectangle bounds, EtkEbenenDaten ebene) {
        this.title = title;
        this.ebene = ebene;
    }

    /** Takes over all values of the other link. */
    public void assign(GuiViewerLink other) {
        title = other.title;
        ebene = other.ebene;
    }

    public String getTitle() {
        return title;
    }

    public EtkEbenenDaten getEbene() {
        return ebene;
    }
}
