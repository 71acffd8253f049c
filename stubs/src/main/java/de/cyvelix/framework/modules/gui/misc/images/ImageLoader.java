// Stand-in for the host's image loader: reads an image resource relative to a class.
package de.cyvelix.framework.modules.gui.misc.images;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class ImageLoader {
    /** The image, null when the class has no such resource. */
    public static BufferedImage loadImage(Class<?> owner, String path) {
        try (InputStream in = owner.getResourceAsStream(path)) {
            return in == null ? null : ImageIO.read(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
