// Stand-in for the host's hook for plug-ins that add context menu action items.
package de.cyvelix.apps.etk.plugins.interfaces;

import de.cyvelix.apps.etk.base.docu.contextmenu.dialog.ContextMenuDialog;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItem;

import java.util.List;

public interface ActionItemsInterface {
    void addActionItems(List<ActionItem> actionItems, ContextMenuDialog contextDialog);
}
