// Stand-in for the host's images of an action: the image (a hover image is not kept).
package de.cyvelix.framework.modules.gui.responsive.base;

import de.cyvelix.framework.modules.gui.misc.images.GuiImage;

public class ActionImages extends ImageSet {
    public ActionImages(GuiImage image) {
        super(image);
    }

    public ActionImages(GuiImage image, GuiImage hoverImage) {
        super(image);
    }
}
