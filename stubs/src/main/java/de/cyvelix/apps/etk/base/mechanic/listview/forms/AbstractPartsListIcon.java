// Stand-in for the host's icon in a part-list row: key, image, tooltip and order type; the host
// calls onClick when the user clicks it.
package de.cyvelix.apps.etk.base.mechanic.listview.forms;

import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPartListEntry;
import de.cyvelix.apps.etk.base.project.mechanic.PartsListContext;
import de.cyvelix.apps.etk.base.project.mechanic.PartsListIconOrder;
import de.cyvelix.framework.modules.gui.controls.misc.DWCursor;
import de.cyvelix.framework.modules.gui.misc.images.FrameworkImage;

public abstract class AbstractPartsListIcon {
    private final String key;
    private final FrameworkImage image;
    private String tooltip = "";
    private PartsListIconOrder.PartsListIconType iconType;

    protected AbstractPartsListIcon(String key, FrameworkImage image) {
        this.key = key;
        this.image = image;
    }

    public void onClick(EtkDataPartListEntry partListEntry, PartsListContext context) {
    }

    public String getKey() {
        return key;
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
    }

    public PartsListIconOrder.PartsListIconType getIconType() {
        return iconType;
    }

    public void setIconType(PartsListIconOrder.PartsListIconType iconType) {
        this.iconType = iconType;
    }
}
