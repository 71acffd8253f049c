// Stand-in for the host's provider of a project's pictures: a picture is the file of that name in
// the project folder (null when there is none).
package de.cyvelix.apps.etk.base.project;

import de.cyvelix.framework.modules.gui.misc.images.FrameworkImage;
import de.cyvelix.framework.modules.gui.misc.images.GuiImage;

public class ImageProvider {
    private final EtkProject project;

    public ImageProvider(EtkProject project) {
        this.project = project;
    }

    /** The picture (the size is the host's scaling limit). */
    public GuiImage loadImage(Project forProject, String name, int maxSize) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        return FrameworkImage.fromFile(project.getFolder().resolve(name).toString());
    }
}
