// Stand-in for the host's helpers of a responsive table under another name.
package de.cyvelix.framework.modules.gui.responsive.components.table.model;

import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItem;
import de.cyvelix.framework.modules.gui.responsive.components.button.ActionButton;
import de.cyvelix.framework.modules.gui.responsive.components.table.view.ResponsiveTable;

public class TableUtils extends TableHelper {
    public static void applyCompactLayout(ResponsiveTable<?, ?> table) {
        enableCompactMode(table);
    }

    public static ActionButton createActionButton(ResponsiveTable<?, ?> table, ActionItem actionItem) {
        ActionButton button = new ActionButton(actionItem);
        table.addChild(button);
        return button;
    }
}
