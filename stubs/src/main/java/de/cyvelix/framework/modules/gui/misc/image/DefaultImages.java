// Stand-in for the host's default images.
package de.cyvelix.framework.modules.gui.misc.image;

public class DefaultImages {
    public static FrameworkImage getEmptyImage() {
        return new FrameworkImage("empty");
    }
}
