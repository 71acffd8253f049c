// Stand-in for the host's images of the viewer: the window icon (a blank placeholder image).
package de.cyvelix.apps.etk.viewer;

import de.cyvelix.framework.modules.gui.misc.images.FrameworkImage;

public enum ViewerImages {
    WINDOW_ICON("images/WindowIcon.png");

    private final String path;

    ViewerImages(String path) {
        this.path = path;
    }

    public FrameworkImage getImage() {
        return FrameworkImage.getImage(ViewerImages.class, path);
    }

    public static FrameworkImage getWindowIconSmall() {
        return WINDOW_ICON.getImage();
    }
}
