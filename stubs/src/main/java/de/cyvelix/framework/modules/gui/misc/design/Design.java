// Stand-in for the host's design of a page under its design name: the page's look (Theme).
package de.cyvelix.framework.modules.gui.misc.design;

import de.cyvelix.framework.modules.gui.design.DesignImage;
import de.cyvelix.framework.modules.gui.misc.theme.Theme;

public class Design extends Theme {
    public Design(DesignImage image) {
        super(image);
    }
}
