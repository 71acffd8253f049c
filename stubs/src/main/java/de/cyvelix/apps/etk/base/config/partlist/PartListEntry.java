// Stand-in for the host's column of a result list under another name: an interface of EtkDisplayField.
package de.cyvelix.apps.etk.base.config.partlist;

import de.cyvelix.framework.utils.EtkMultiSprache;

public interface PartListEntry {
    boolean isVisible();

    EtkMultiSprache getText();
}
