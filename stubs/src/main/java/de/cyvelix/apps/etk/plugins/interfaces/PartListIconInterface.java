// Stand-in for the host's hook for plug-ins that add icons to part-list rows.
package de.cyvelix.apps.etk.plugins.interfaces;

import de.cyvelix.apps.etk.base.forms.FormConnector;
import de.cyvelix.apps.etk.base.mechanic.listview.forms.PartListIcon;
import de.cyvelix.apps.etk.base.mechanic.listview.forms.PartListIconAction;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPartListEntry;

import java.util.List;

public interface PartListIconInterface {
    List<PartListIcon> getListViewForms(FormConnector objectForm, EtkDataPartListEntry partListEntry);

    PartListIconAction createListViewForm(FormConnector objectForm, EtkDataPartListEntry partListEntry);

    boolean hasNavigationTarget(EtkDataPartListEntry partListEntry);
}
