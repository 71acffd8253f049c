// Stand-in for the host's extended navigation as the main form holds it: the data filter and texts of
// the current navigation, its serial-number record and whether something is selected.
package de.cyvelix.apps.etk.base.extnav.navigation;

import de.cyvelix.apps.etk.base.extnav.ExtNavSerialInfo;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.db.DataFilter;
import de.cyvelix.framework.utils.EtkMultiSprache;

public interface ExtNavigation {
    DataFilter getDataFilter();

    EtkMultiSprache getTranslatedText(DBDataObjectAttributes attributes);

    ExtNavSerialInfo getSerialInfo();

    boolean hasSelection();
}
