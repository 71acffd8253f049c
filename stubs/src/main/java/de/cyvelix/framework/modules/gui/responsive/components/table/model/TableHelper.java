// Stand-in for the host's helpers of a responsive table: the table's action button for an action item
// (held as the table's child); the compact layout and the action column change nothing the stand-in
// keeps. TableUtils is the same thing under another name.
package de.cyvelix.framework.modules.gui.responsive.components.table.model;

import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItem;
import de.cyvelix.framework.modules.gui.responsive.components.actionbar.ActionBarButton;
import de.cyvelix.framework.modules.gui.responsive.components.table.view.ResponsiveTable;

public class TableHelper {
    public static ActionBarButton createActionBar(ResponsiveTable<?, ?> table, ActionItem actionItem) {
        ActionBarButton button = new ActionBarButton(actionItem);
        table.addChild(button);
        return button;
    }

    public static void enableCompactMode(ResponsiveTable<?, ?> table) {
    }

    public static void hideHeader(ResponsiveTable<?, ?> table) {
        enableCompactMode(table);
    }

    public static void setActionColumn(ResponsiveTable<?, ?> table, int column) {
    }
}
