// Stand-in for the host's event that the action items of the navigation have changed: the new items.
package de.cyvelix.apps.etk.base.extnav.component.tile;

import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItem;
import de.cyvelix.util.misc.observer.ObserverEvent;

import java.util.List;

public class ActionItemsChangedEvent extends ObserverEvent {
    private final List<ActionItem> actionItems;

    public ActionItemsChangedEvent(List<ActionItem> actionItems) {
        this.actionItems = actionItems;
    }

    public List<ActionItem> getActionItems() {
        return actionItems;
    }
}
