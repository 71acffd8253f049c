// Stand-in for the host's clickable part-list icon: the host calls onIconClick when the user clicks it.
package de.cyvelix.apps.etk.base.mechanic.listview.forms;

import de.cyvelix.apps.etk.base.project.mechanic.AssemblyPath;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPartListEntry;

import de.cyvelix.framework.modules.gui.misc.images.FrameworkImage;

public abstract class PartListIconAction extends PartListIcon {
    public PartListIconAction(String name, FrameworkImage image) {
        super(name, image);
    }

    public abstract void onIconClick(EtkDataPartListEntry partListEntry, AssemblyPath assemblyPath);
}
