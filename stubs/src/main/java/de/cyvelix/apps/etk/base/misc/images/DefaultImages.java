// Stand-in for the host's default images, read from the flat default images beside DesignImage
// ("defaultimages/flat/<name>.png"; null where the stand-in ships none).
package de.cyvelix.apps.etk.base.misc.images;

import de.cyvelix.framework.modules.gui.design.DesignImage;
import de.cyvelix.framework.modules.gui.misc.images.FrameworkImage;

public enum DefaultImages {
    BACK("back"), CLOSE("close"), RELOAD("reload"), TABLE_BUTTON_IMAGE("table"), BASKET("basket"),
    BASKET_HOVER("basket_hover"), SUBSTITUTION("substitution"), FOUND("found"), NOT_FOUND("not_found"),
    DEFAULT_ICON("default");

    private final String imageName;

    DefaultImages(String imageName) {
        this.imageName = imageName;
    }

    public String getImageName() {
        return imageName;
    }

    public FrameworkImage getImage() {
        return FrameworkImage.getImage(DesignImage.class, "defaultimages/flat/" + imageName + ".png");
    }
}
