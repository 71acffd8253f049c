// Stand-in for the host's image: a resource loaded beside a class, an image file, or an image named
// by its id. Its size is read from the image data (0 when there is none). It is the GuiImage and the
// ImageSource of the other names.
package de.cyvelix.framework.modules.gui.misc.images;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class FrameworkImage implements GuiImage, ImageSource {
    private final String name;
    private final URL source;

    protected FrameworkImage(String name) {
        this(name, null);
    }

    private FrameworkImage(String name, URL source) {
        this.name = name;
        this.source = source;
    }

    /** The image at path beside the class, null when there is no such resource. */
    public static FrameworkImage getImage(Class<?> owner, String path) {
        URL resource = owner.getResource(path);
        return resource == null ? null : new FrameworkImage(resource.getPath().substring(resource.getPath().lastIndexOf('/') + 1), resource);
    }

    /** Like getImage, with a fallback image for a missing resource. */
    public static FrameworkImage loadImage(Class<?> owner, String path, FrameworkImage fallback, boolean cache) {
        FrameworkImage image = getImage(owner, path);
        return image == null ? fallback : image;
    }

    /** The image in the file, null when there is no such file. */
    public static FrameworkImage fromFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try {
            return new FrameworkImage(file.getName(), file.toURI().toURL());
        } catch (MalformedURLException e) {
            return null;
        }
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        BufferedImage image = read();
        return image == null ? 0 : image.getWidth();
    }

    public int getHeight() {
        BufferedImage image = read();
        return image == null ? 0 : image.getHeight();
    }

    private BufferedImage read() {
        if (source == null) {
            return null;
        }
        try {
            return ImageIO.read(source);
        } catch (IOException e) {
            return null;
        }
    }
}
