// Stand-in for the host's image loader: an image resource beside a class, as FrameworkImage.getImage,
// or an image file, as FrameworkImage.fromFile.
package de.cyvelix.framework.modules.gui.misc.images;

public class ImageLoader {
    /** The image, null when the class has no such resource. */
    public static FrameworkImage loadImage(Class<?> owner, String path) {
        return FrameworkImage.getImage(owner, path);
    }

    public static FrameworkImage getImage(Class<?> owner, String path) {
        return loadImage(owner, path);
    }

    public static FrameworkImage loadFromFile(String path) {
        return FrameworkImage.fromFile(path);
    }
}
