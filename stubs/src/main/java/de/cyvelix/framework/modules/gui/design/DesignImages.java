// Stand-in for the host's own design images, read from the flat default images beside DesignImage.
package de.cyvelix.framework.modules.gui.design;

import de.cyvelix.framework.modules.gui.misc.images.FrameworkImage;

public class DesignImages {
    public static final DesignImage NAVIGATE = new DesignImage(DesignCategory.FRAMEWORK, "navigate",
            FrameworkImage.getImage(DesignImage.class, "defaultimages/flat/navigate.png"), true);
}
