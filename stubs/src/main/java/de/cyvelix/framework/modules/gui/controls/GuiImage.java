// Stand-in for the host's image control: the image it shows and how (centred or scaled).
package de.cyvelix.framework.modules.gui.controls;

import de.cyvelix.framework.modules.gui.misc.images.FrameworkImage;
import de.cyvelix.framework.modules.gui.misc.images.ImageSource;

public class GuiImage extends AbstractGuiControl {
    public enum Mode {CENTER, SCALED}

    private FrameworkImage image;
    private Mode imageMode = Mode.CENTER;

    public GuiImage() {
    }

    public GuiImage(FrameworkImage image) {
        this.image = image;
    }

    /** An image by its source: every image source of the stand-in is a FrameworkImage. */
    public GuiImage(ImageSource source) {
        this((FrameworkImage) source);
    }

    public FrameworkImage getImage() {
        return image;
    }

    public void setImage(FrameworkImage image) {
        this.image = image;
    }

    public void setImageMode(Mode imageMode) {
        this.imageMode = imageMode;
    }
}
