// Stand-in for the host's GUI event listener: registered for one event type, fired by the control.
package de.cyvelix.framework.modules.gui.event;

public abstract class GuiEventListener {
    private final String type;

    public GuiEventListener(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public abstract void fire(GuiEvent event);
}
