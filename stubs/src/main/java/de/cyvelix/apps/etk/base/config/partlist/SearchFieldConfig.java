// Stand-in for the host's search field under its own name: an interface of EtkDisplayField.
package de.cyvelix.apps.etk.base.config.partlist;

import de.cyvelix.framework.utils.EtkMultiSprache;

public interface SearchFieldConfig {
    EtkDisplayFieldKey getTableAndField();

    String getEditorOption();

    boolean isUsageField();

    boolean isAttributeField();

    EtkMultiSprache getText();
}
