// Stand-in for the host's icon set of a toolbar button: normal, selected, hover and disabled images.
package de.cyvelix.framework.modules.gui.responsive.base;

import de.cyvelix.framework.modules.gui.design.DesignImage;

public class ResponsiveIconSet {
    private final DesignImage normal;

    public ResponsiveIconSet(DesignImage normal, DesignImage selected, DesignImage hover, DesignImage disabled) {
        this.normal = normal;
    }

    public DesignImage getNormal() {
        return normal;
    }
}
