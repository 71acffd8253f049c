// Stand-in for the host's GUI event listener under its other name: fire(event) runs for the events
// of its type. The host also names that method onEvent; a listener gives one of the two, and the
// other runs it.
package de.cyvelix.framework.modules.gui.event;

public abstract class GuiEventListener<T extends GuiEvent> extends EventListener {
    public GuiEventListener(String type) {
        super(type);
    }

    public void fire(T event) {
        onEvent(event);
    }

    public void onEvent(T event) {
        fire(event);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void fire(Event event) {
        fire((T) event);
    }
}
