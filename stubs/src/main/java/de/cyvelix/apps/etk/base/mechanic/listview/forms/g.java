// Stand-in for the host's hook for plug-ins that supply part-list column headers and cells.
package de.cyvelix.apps.etk.base.mechanic.listview.forms;

import de.cyvelix.apps.etk.base.config.partlist.b;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPartListEntry;
import de.cyvelix.apps.etk.base.project.mechanic.e;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.controls.table.p;

public interface g {
    GuiLabel b(String internalPartListName, b tableContext);

    p a(String internalPartListName, b tableContext, EtkDataPartListEntry partListEntry, e path);
}
