// Stand-in for the host's link (hotspot) on a drawing: its guid, type, title, target and bounds,
// drawn with the frame widths and colours of its level data.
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

    private boolean visible;
    private String guid;
    private String type;
    private String title;
    private String linkTargetType;
    private String linkTarget;
    private Rectangle bounds;
    private EtkEbenenDaten ebene;

    public GuiViewerLink() {
    }

    public GuiViewerLink(boolean visible, String guid, String type, String title, String linkTargetType, String linkTarget,
                         Rectangle bounds, EtkEbenenDaten ebene) {
        this.visible = visible;
        this.guid = guid;
        this.type = type;
        this.title = title;
        this.linkTargetType = linkTargetType;
        this.linkTarget = linkTarget;
        this.bounds = bounds;
        this.ebene = ebene;
    }

    /** Takes over all values of the other link. */
    public void assign(GuiViewerLink other) {
        visible = other.visible;
        guid = other.guid;
        type = other.type;
        title = other.title;
        linkTargetType = other.linkTargetType;
        linkTarget = other.linkTarget;
        bounds = other.bounds;
        ebene = other.ebene;
    }

    public String getGuid() {
        return guid;
    }

    public String getTitle() {
        return title;
    }

    public EtkEbenenDaten getEbene() {
        return ebene;
    }
}
