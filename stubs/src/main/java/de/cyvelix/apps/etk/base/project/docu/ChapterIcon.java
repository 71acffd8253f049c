// Stand-in for the host's icon of a chapter: its image; the host calls onClick when
// the user clicks it.
package de.cyvelix.apps.etk.base.project.docu;

import de.cyvelix.apps.etk.base.project.mechanic.PartsListIconOrder;
import de.cyvelix.framework.modules.gui.controls.misc.DWCursor;
import de.cyvelix.framework.modules.gui.misc.images.FrameworkImage;

public class ChapterIcon {
    private final FrameworkImage image;

    public ChapterIcon(FrameworkImage image) {
        this.image = image;
    }

    public void onClick(EtkDataChapterEntry chapterEntry, ChapterContext context) {
    }

    public FrameworkImage getImage() {
        return image;
    }

    public void setCursor(DWCursor cursor) {
    }

    public void setIconType(PartsListIconOrder.PartsListIconType iconType) {
    }
}
