// Stand-in for the host's plain part-list icon.
package de.cyvelix.apps.etk.base.mechanic.listview.forms;

import de.cyvelix.framework.modules.gui.misc.images.FrameworkImage;

public class PartsListIcon extends AbstractPartsListIcon {
    public PartsListIcon(String key, FrameworkImage image) {
        super(key, image);
    }
}
