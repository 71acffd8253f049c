// Stand-in for the host's helper giving a table's columns under another name: one-line delegate to EtkDbsHelper.
package de.cyvelix.apps.etk.base.db;

import de.cyvelix.apps.etk.base.config.partlist.DisplayField;
import de.cyvelix.apps.etk.base.config.partlist.DisplayFieldList;
import de.cyvelix.apps.etk.base.project.Project;

public class TableFieldHelper {
    public static DisplayFieldList getTableFields(String table, Project project) {
        return EtkDbsHelper.fillTableFields(table, project, new DisplayFieldList(), DisplayField::new);
    }
}
