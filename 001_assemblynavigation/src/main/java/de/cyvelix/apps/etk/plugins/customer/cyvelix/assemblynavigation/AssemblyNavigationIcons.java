/*
 * Declares the plugin's two design images as interface constants, which are implicitly static, so
 * implementing classes such as the plugin inherit them as fields. Each image is loaded from a PNG
 * resource relative to this interface when the interface is initialized.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.assemblynavigation;

import de.cyvelix.framework.modules.gui.design.DesignCategory;
import de.cyvelix.framework.modules.gui.design.DesignImage;
import de.cyvelix.framework.modules.gui.misc.images.ImageLoader;

/**
 * The icons used by {@link AssemblyNavigationPlugin}
 */
public interface AssemblyNavigationIcons {

    /**
     * Standard icon, chosen by getListViewForms when the application is not in responsive mode.
     */
    public final DesignImage navigationIcon = new DesignImage(DesignCategory.PLUGIN,
                                                                   "assemblyNavigationIcon",
                                                                    ImageLoader.loadImage(AssemblyNavigationIcons.class,
                                                                                              "images/assemblyNavigationIcon16.png"),
                                                                   true,
                                                                   "St\u00fccklistenicon f\u00fcr speziellen Baugruppensprung");

    /**
     * Responsive variant, with its own design key but the same description text as the standard
     * icon.
     */
    public final DesignImage responsiveNavigationIcon = new DesignImage(DesignCategory.PLUGIN,
                                                                                "assemblyNavigationIconResponsive",
                                                                                ImageLoader.loadImage(AssemblyNavigationIcons.class,
                                                                                                          "images/responsiveAssemblyNavigationIcon16.png"),
                                                                                true,
                                                                                "St\u00fccklistenicon f\u00fcr speziellen Baugruppensprung");
}
