// Stand-in for the host's image loader: an image resource beside a class, as FrameworkImage.getImage.
package de.cyvelix.framework.modules.gui.misc.images;

public class ImageLoader {
    /** The image, null when the class has no such resource. */
    public static FrameworkImage loadImage(Class<?> owner, String path) {
        return FrameworkImage.getImage(owner, path);
    }
}
