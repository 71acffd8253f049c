// Stand-in for the host's look of a page: the design image it shows.
package de.cyvelix.framework.modules.gui.misc.theme;

import de.cyvelix.framework.modules.gui.design.DesignImage;
import de.cyvelix.framework.modules.gui.misc.images.FrameworkImage;

public class Theme {
    private final DesignImage image;

    public Theme(DesignImage image) {
        this.image = image;
    }

    public FrameworkImage getImage() {
        return image.getImage();
    }
}
