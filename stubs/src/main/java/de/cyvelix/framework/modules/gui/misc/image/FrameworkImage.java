// Stand-in for the host's image under its other package: an image named by its id.
package de.cyvelix.framework.modules.gui.misc.image;

public class FrameworkImage extends de.cyvelix.framework.modules.gui.misc.images.FrameworkImage {
    public FrameworkImage(String id) {
        super(id);
    }
}
