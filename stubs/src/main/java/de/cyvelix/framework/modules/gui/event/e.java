// Stand-in for the host's GUI event listener under its obfuscated name: b(event) is fire(event).
package de.cyvelix.framework.modules.gui.event;

public abstract class e extends GuiEventListener {
    public e(String type) {
        super(type);
    }

    public abstract void b(c event);

    @Override
    public void fire(GuiEvent event) {
        b((c) event);
    }
}
