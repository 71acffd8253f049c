// Stand-in for the host's icon in a part-list row: a state holder (name, image, tooltip, cursor, type).
package de.cyvelix.apps.etk.base.mechanic.listview.forms;

import de.cyvelix.apps.etk.base.project.mechanic.PartsListIconOrder;
import de.cyvelix.framework.modules.gui.controls.misc.DWCursor;

import de.cyvelix.framework.modules.gui.misc.images.FrameworkImage;

public class PartListIcon {
    private final String name;
    private final FrameworkImage image;
    private String tooltip = "";
    private DWCursor cursor;
    private PartsListIconOrder.PartsListIconType iconType;

    public PartListIcon(String name, FrameworkImage image) {
        this.name = name;
        this.image = image;
    }

    public FrameworkImage getImage() {
        return image;
    }

    public String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    public void setCursor(DWCursor cursor) {
        this.cursor = cursor;
    }

    public PartsListIconOrder.PartsListIconType getIconType() {
        return iconType;
    }

    public void setIconType(PartsListIconOrder.PartsListIconType iconType) {
        this.iconType = iconType;
    }
}
