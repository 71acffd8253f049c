// Stand-in for the host's image control: the image it shows.
package de.cyvelix.framework.modules.gui.controls;

import de.cyvelix.framework.modules.gui.misc.images.FrameworkImage;

public class GuiImage extends AbstractGuiControl {
    private FrameworkImage image;

    public GuiImage() {
    }

    public GuiImage(FrameworkImage image) {
        this.image = image;
    }

    public FrameworkImage getImage() {
        return image;
    }

    public void setImage(FrameworkImage image) {
        this.image = image;
    }
}
