// Stand-in for the host's design image: a named image, with its default image.
package de.cyvelix.framework.modules.gui.design;

import de.cyvelix.framework.modules.gui.misc.images.FrameworkImage;

public class DesignImage {
    private final String name;
    private final FrameworkImage image;

    public DesignImage(DesignCategory category, String name, FrameworkImage image, boolean scalable) {
        this.name = name;
        this.image = image;
    }

    public DesignImage(DesignCategory category, String name, FrameworkImage image, boolean replaceable, String description) {
        this(category, name, image, replaceable);
    }

    public DesignImage(DesignCategory category, String name, FrameworkImage image, DesignImage secondImage,
                       boolean scalable, boolean showSecond, String label) {
        this(category, name, image, scalable);
    }

    public String getName() {
        return name;
    }

    public FrameworkImage getImage() {
        return image;
    }

    /** The design of a page that shows this image. */
    public de.cyvelix.framework.modules.gui.misc.design.Design getDesign() {
        return new de.cyvelix.framework.modules.gui.misc.design.Design(this);
    }
}
