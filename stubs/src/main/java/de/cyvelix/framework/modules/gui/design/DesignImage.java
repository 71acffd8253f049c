// Stand-in for the host's design image: a named image of a category with its description.
package de.cyvelix.framework.modules.gui.design;

import java.awt.image.BufferedImage;

public class DesignImage {
    private final DesignCategory category;
    private final String name;
    private final BufferedImage image;
    private final String description;

    public DesignImage(DesignCategory category, String name, BufferedImage image, boolean replaceable, String description) {
        this.category = category;
        this.name = name;
        this.image = image;
        this.description = description;
    }

    public BufferedImage getImage() {
        return image;
    }
}
