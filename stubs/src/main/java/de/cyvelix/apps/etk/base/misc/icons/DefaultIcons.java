// Stand-in for the host's default icons: the default images under the names the responsive views use.
package de.cyvelix.apps.etk.base.misc.icons;

import de.cyvelix.apps.etk.base.misc.images.DefaultImages;

public class DefaultIcons {
    public static final DefaultImages BACK = DefaultImages.BACK;
}
