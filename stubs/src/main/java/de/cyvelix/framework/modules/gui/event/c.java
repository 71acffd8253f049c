// Stand-in for the host's GUI event under its obfuscated name.
package de.cyvelix.framework.modules.gui.event;

public class c extends Event {
    public c(String type) {
        super(type);
    }
}
