// Stand-in for the host's GUI event listener under its other name: fire(GuiEvent) runs for the
// events of its type.
package de.cyvelix.framework.modules.gui.event;

public abstract class GuiEventListener extends EventListener {
    public GuiEventListener(String type) {
        super(type);
    }

    public abstract void fire(GuiEvent event);

    @Override
    public void fire(Event event) {
        fire((GuiEvent) event);
    }
}
