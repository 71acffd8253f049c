// Stand-in for the host's button of an action item under another name.
package de.cyvelix.framework.modules.gui.responsive.components.buttons;

import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItem;

public class ResponsiveButton extends de.cyvelix.framework.modules.gui.responsive.components.button.ResponsiveButton {
    public ResponsiveButton(ActionItem actionItem) {
        super(actionItem);
    }
}
