// Stand-in for the host's button of an action item under another name.
package de.cyvelix.framework.modules.gui.responsive.components.actionbar;

import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItem;

public class ActionBar extends de.cyvelix.framework.modules.gui.responsive.components.button.ResponsiveButton {
    public ActionBar(ActionItem actionItem) {
        super(actionItem);
    }
}
