// Stand-in for the host's design: the image set for each design image.
package de.cyvelix.framework.modules.gui.design;

import de.cyvelix.framework.modules.gui.misc.images.FrameworkImage;

import java.util.LinkedHashMap;
import java.util.Map;

public class Design {
    private final Map<DesignImage, FrameworkImage> images = new LinkedHashMap<>();

    public void setImage(DesignImage designImage, FrameworkImage image) {
        images.put(designImage, image);
    }

    public Map<DesignImage, FrameworkImage> getImages() {
        return images;
    }
}
