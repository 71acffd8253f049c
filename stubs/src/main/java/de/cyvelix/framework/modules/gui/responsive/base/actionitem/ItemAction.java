// Stand-in for the host's action of an action item: its text, enabled/visible state, images, and
// what a click runs. ActionHandler, ActionItemHandler, ActionItemCallback and ActionCallback are the
// same thing under other names; each name's hook is a step of one chain, so a handler overrides the
// hook it knows and a click (execute(ResponsiveComponent, GuiEvent)) reaches it.
package de.cyvelix.framework.modules.gui.responsive.base.actionitem;

import de.cyvelix.framework.modules.gui.event.Event;
import de.cyvelix.framework.modules.gui.event.GuiEvent;
import de.cyvelix.framework.modules.gui.responsive.base.ActionContext;
import de.cyvelix.framework.modules.gui.responsive.base.ActionSource;
import de.cyvelix.framework.modules.gui.responsive.base.ImageSet;
import de.cyvelix.framework.modules.gui.responsive.base.ResponsiveComponent;
import de.cyvelix.framework.modules.gui.responsive.base.ResponsiveControl;
import de.cyvelix.framework.modules.gui.responsive.base.ResponsiveElement;

public abstract class ItemAction {
    private ImageSet images;

    public ItemAction() {
    }

    public ItemAction(ImageSet images) {
        this.images = images;
    }

    /** The click on the control the action runs on: runs the first hook of the chain a handler overrides. */
    public void execute(ResponsiveComponent component, GuiEvent event) {
        execute((ActionContext) component, (Event) event);
    }

    public void execute(ActionContext context, Event event) {
        onAction((ResponsiveControl) context, (GuiEvent) event);
    }

    public void onAction(ResponsiveControl control, GuiEvent event) {
        execute((ActionContext) control, event);
    }

    public void execute(ActionContext context, GuiEvent event) {
        actionPerformed((ResponsiveComponent) context, event);
    }

    public void actionPerformed(ResponsiveComponent component, GuiEvent event) {
        onAction(component, event);
    }

    public void onAction(ResponsiveComponent component, GuiEvent event) {
        onAction((ResponsiveElement) component, event);
    }

    public void onAction(ResponsiveElement element, GuiEvent event) {
        onAction((ActionSource) element, (Event) event);
    }

    public void onAction(ActionSource source, Event event) {
        execute(source, (GuiEvent) event);
    }

    public void execute(ActionSource source, GuiEvent event) {
        execute((ResponsiveElement) source, event);
    }

    /** The last hook of the chain: a handler that overrides none of them does nothing. */
    public void execute(ResponsiveElement element, GuiEvent event) {
    }

    public String getText() {
        return "";
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isVisible() {
        return true;
    }

    public ImageSet getImages() {
        return images;
    }
}
