// Stand-in for the host's hook for plug-ins that add icons to part-list rows.
package de.cyvelix.apps.etk.plugins.interfaces;

import de.cyvelix.apps.etk.base.forms.ViewerConnector;
import de.cyvelix.apps.etk.base.mechanic.listview.forms.AbstractPartsListIcon;
import de.cyvelix.apps.etk.base.mechanic.listview.forms.PartsListIcon;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPartListEntry;

import java.util.List;

public interface ModifyPartsListInterface {
    List<AbstractPartsListIcon> getPartsListEntries(ViewerConnector connector, EtkDataPartListEntry entry);

    PartsListIcon getPartsListOverride(ViewerConnector connector, EtkDataPartListEntry entry);
}
