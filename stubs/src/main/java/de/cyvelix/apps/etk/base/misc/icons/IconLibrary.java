// Stand-in for the host's icon library: the default image of a name (as DefaultImages names them) and
// the icon shown where no other is given.
package de.cyvelix.apps.etk.base.misc.icons;

import de.cyvelix.apps.etk.base.misc.images.DefaultImages;
import de.cyvelix.framework.modules.gui.misc.images.ImageSource;

public class IconLibrary {
    public static final DefaultImages defaultIcon = DefaultImages.DEFAULT_ICON;

    /** The default image named so, null when there is none of that name or no image for it. */
    public static ImageSource loadIcon(String imageName) {
        for (DefaultImages image : DefaultImages.values()) {
            if (image.getImageName().equals(imageName)) {
                return image.getImage();
            }
        }
        return null;
    }
}
