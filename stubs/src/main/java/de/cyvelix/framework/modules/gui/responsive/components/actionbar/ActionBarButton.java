// Stand-in for the host's button of an action bar: an ActionBar (a button of an action item) under
// another name.
package de.cyvelix.framework.modules.gui.responsive.components.actionbar;

import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItem;

public class ActionBarButton extends ActionBar {
    public ActionBarButton(ActionItem actionItem) {
        super(actionItem);
    }
}
