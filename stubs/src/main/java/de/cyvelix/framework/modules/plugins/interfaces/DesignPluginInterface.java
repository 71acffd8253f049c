// Stand-in for the host's hook for plug-ins with design images.
package de.cyvelix.framework.modules.plugins.interfaces;

import de.cyvelix.framework.modules.gui.design.DesignImage;
import de.cyvelix.framework.modules.gui.responsive.base.theme.Theme;

public interface DesignPluginInterface {
    DesignImage[] getDesignIcons();

    void registerDesignImages();

    void applyTheme(Theme theme);
}
