// Stand-in for the host's column helper: hiding a column adds it to the project's hidden columns.
package de.cyvelix.apps.etk.base.views;

import de.cyvelix.apps.etk.base.project.EtkProject;

public class ColumnHelper {
    public static void hideColumn(String column, EtkProject project) {
        project.getHiddenColumns().add(column);
    }
}
