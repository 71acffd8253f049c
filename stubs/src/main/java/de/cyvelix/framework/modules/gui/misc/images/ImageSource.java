// Stand-in for the host's image under its name ImageSource: every FrameworkImage is one.
package de.cyvelix.framework.modules.gui.misc.images;

public interface ImageSource extends GuiImage {
}
