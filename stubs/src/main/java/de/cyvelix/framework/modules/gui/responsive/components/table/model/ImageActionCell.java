// Stand-in for the host's icon button under another name.
package de.cyvelix.framework.modules.gui.responsive.components.table.model;

import de.cyvelix.framework.modules.gui.responsive.base.ImageSet;

public class ImageActionCell extends ActionIconButton {
    public ImageActionCell(ImageSet icon, String text, Runnable action, String tooltip, boolean enabled, Object userObject) {
        super(icon, text, action, tooltip, enabled, userObject);
    }
}
