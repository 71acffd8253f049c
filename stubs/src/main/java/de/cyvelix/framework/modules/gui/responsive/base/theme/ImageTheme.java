// Stand-in for the host's image theme: a DesignTheme under another name; adding an image registers it
// under its own name.
package de.cyvelix.framework.modules.gui.responsive.base.theme;

import de.cyvelix.framework.modules.gui.design.Design;
import de.cyvelix.framework.modules.gui.design.DesignImage;

public class ImageTheme extends DesignTheme {
    public ImageTheme(Design design) {
        super(design);
    }

    public void addImage(Class<?> owner, String folder, DesignImage designImage) {
        registerDefaultImage(owner, folder, designImage);
    }
}
