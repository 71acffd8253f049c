// Stand-in for the host's part-list icon under its other name (see AbstractPartsListIcon).
package de.cyvelix.apps.etk.base.mechanic.listview.forms;

import de.cyvelix.framework.modules.gui.misc.images.FrameworkImage;

public class PartListIcon extends AbstractPartsListIcon {
    public PartListIcon(String name, FrameworkImage image) {
        super(name, image);
    }
}
