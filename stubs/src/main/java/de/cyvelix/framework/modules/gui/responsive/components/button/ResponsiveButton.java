// Stand-in for the host's responsive button of an action item: its name is the item's alias; its text,
// enabled and visible state are the action's (read each time, so a state update has nothing to copy);
// a click runs the action with the button as the control it runs on. RButton, ActionButton, ActionBar,
// ActionBarButton and buttons.ResponsiveButton are the same thing under other names.
package de.cyvelix.framework.modules.gui.responsive.components.button;

import de.cyvelix.framework.modules.gui.controls.GuiButton;
import de.cyvelix.framework.modules.gui.event.Event;
import de.cyvelix.framework.modules.gui.event.EventListener;
import de.cyvelix.framework.modules.gui.event.GuiEvent;
import de.cyvelix.framework.modules.gui.responsive.base.ActionContext;
import de.cyvelix.framework.modules.gui.responsive.base.ResponsiveComponent;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItem;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.StateChange;

import java.util.EnumSet;

public class ResponsiveButton extends GuiButton implements ActionContext {
    private final ActionItem actionItem;

    public ResponsiveButton(ActionItem actionItem) {
        super("");
        this.actionItem = actionItem;
        setName(actionItem.getAlias());
        addEventListener(new EventListener("actionPerformedEvent") {
            @Override
            public void fire(Event event) {
                if (actionItem.getAction() != null) {
                    actionItem.getAction().execute((ResponsiveComponent) ResponsiveButton.this, (GuiEvent) event);
                }
            }
        });
    }

    public ActionItem getActionItem() {
        return actionItem;
    }

    @Override
    public String getText() {
        return actionItem.getText();
    }

    @Override
    public boolean isEnabled() {
        return super.isEnabled() && actionItem.isEnabled();
    }

    @Override
    public boolean isVisible() {
        return super.isVisible() && (actionItem.getAction() == null || actionItem.getAction().isVisible());
    }

    public void updateState(EnumSet<StateChange> stateChanges) {
    }

    public void stateChanged(EnumSet<StateChange> stateChanges) {
        updateState(stateChanges);
    }

    public void fireStateChange(EnumSet<StateChange> stateChanges) {
        updateState(stateChanges);
    }

    public void refresh() {
        updateState(EnumSet.allOf(StateChange.class));
    }

    public void doClick() {
        click();
    }
}
