// Stand-in for the host's manager of the action items under another name.
package de.cyvelix.framework.modules.gui.responsive.base.actionitem;

public class ActionItems extends ActionItemManager {
    public static void updateAll() {
        fireStateChanged();
    }
}
