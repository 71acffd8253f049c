// Stand-in for the host's theme built on a design: registering an image loads it from a folder beside
// a class ("<folder>/<file>.png") into the design.
package de.cyvelix.framework.modules.gui.responsive.base.theme;

import de.cyvelix.framework.modules.gui.design.Design;
import de.cyvelix.framework.modules.gui.design.DesignImage;
import de.cyvelix.framework.modules.gui.misc.images.FrameworkImage;

public class DesignTheme extends Theme {
    private final Design design;

    public DesignTheme(Design design) {
        this.design = design;
    }

    public Design getDesign() {
        return design;
    }

    public void registerImage(Class<?> owner, String folder, DesignImage designImage, String file, boolean scalable) {
        design.setImage(designImage, FrameworkImage.getImage(owner, folder + "/" + file + ".png"));
    }

    public void registerDefaultImage(Class<?> owner, String folder, DesignImage designImage) {
        registerImage(owner, folder, designImage, designImage.getName(), true);
    }
}
