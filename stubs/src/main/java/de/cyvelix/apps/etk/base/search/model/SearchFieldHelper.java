// Stand-in for the host's helper that collects a search's fields and values from its input fields.
package de.cyvelix.apps.etk.base.search.model;

import de.cyvelix.apps.etk.base.config.partlist.DisplayField;
import de.cyvelix.apps.etk.base.config.partlist.EtkDisplayField;
import de.cyvelix.apps.etk.base.config.partlist.SearchFieldConfig;
import de.cyvelix.apps.etk.base.config.partlist.SearchFieldList;
import de.cyvelix.apps.etk.base.forms.common.EditControl;
import de.cyvelix.apps.etk.base.project.Project;
import de.cyvelix.framework.modules.config.db.EtkDatabaseField;

import java.util.List;

public class SearchFieldHelper {
    /** Adds the field and its input's text when the text is not empty (the rest are the host's search options). */
    public static void addSearchField(Project project, SearchFieldList fields, List<String> values, SearchFieldConfig field,
                                      EditControl input, EtkDatabaseField description, int searchMode, boolean extended) {
        String text = input.getText();
        if (text != null && !text.isEmpty()) {
            fields.addField(DisplayField.of((EtkDisplayField) field));
            values.add(text);
        }
    }
}
