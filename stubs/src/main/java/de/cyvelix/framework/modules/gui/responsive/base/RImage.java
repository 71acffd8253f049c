// Stand-in for the host's icon of a responsive control: an ImageSet under another name.
package de.cyvelix.framework.modules.gui.responsive.base;

import de.cyvelix.framework.modules.gui.misc.images.GuiImage;

public class RImage extends ImageSet {
    public RImage(GuiImage image) {
        super(image);
    }
}
