// Stand-in for the host's image under its name GuiImage: every FrameworkImage is one.
package de.cyvelix.framework.modules.gui.misc.images;

public interface GuiImage {
    String getName();

    int getWidth();

    int getHeight();
}
