// Stand-in for the host's image: a resource loaded beside a class, or an image named by its id.
package de.cyvelix.framework.modules.gui.misc.images;

public class FrameworkImage {
    private final String name;

    protected FrameworkImage(String name) {
        this.name = name;
    }

    /** The image at path beside the class, null when there is no such resource. */
    public static FrameworkImage getImage(Class<?> owner, String path) {
        java.net.URL resource = owner.getResource(path);
        return resource == null ? null : new FrameworkImage(resource.getPath().substring(resource.getPath().lastIndexOf('/') + 1));
    }

    /** Like getImage, with a fallback image for a missing resource. */
    public static FrameworkImage loadImage(Class<?> owner, String path, FrameworkImage fallback, boolean cache) {
        FrameworkImage image = getImage(owner, path);
        return image == null ? fallback : image;
    }

    public String getName() {
        return name;
    }
}
