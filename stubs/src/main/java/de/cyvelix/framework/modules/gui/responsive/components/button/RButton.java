// Stand-in for the host's button of an action item under another name.
package de.cyvelix.framework.modules.gui.responsive.components.button;

import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItem;

public class RButton extends de.cyvelix.framework.modules.gui.responsive.components.button.ResponsiveButton {
    public RButton(ActionItem actionItem) {
        super(actionItem);
    }
}
