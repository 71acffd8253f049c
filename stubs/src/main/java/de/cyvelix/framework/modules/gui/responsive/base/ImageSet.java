// Stand-in for the host's image set of an action or tile: the image it shows. ActionImages,
// ResponsiveIcon, RImage and ResponsiveImage are the same thing under other names.
package de.cyvelix.framework.modules.gui.responsive.base;

import de.cyvelix.framework.modules.gui.misc.images.GuiImage;

public class ImageSet {
    private final GuiImage image;

    public ImageSet(GuiImage image) {
        this.image = image;
    }

    public GuiImage getImage() {
        return image;
    }
}
