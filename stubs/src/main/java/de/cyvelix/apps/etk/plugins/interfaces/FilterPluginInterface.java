// Stand-in for the host's hooks for plug-ins that filter what the viewer shows: the data filter and the
// text shown for a record.
package de.cyvelix.apps.etk.plugins.interfaces;

import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.db.DataFilter;
import de.cyvelix.framework.utils.EtkMultiSprache;

public interface FilterPluginInterface {
    DataFilter getDataFilter();

    EtkMultiSprache getTranslatedText(DBDataObjectAttributes attributes);
}
