// Stand-in for the host's GUI event under its obfuscated name; every event the stand-in fires is one.
package de.cyvelix.framework.modules.gui.event;

import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;

import java.util.Map;

public class c extends GuiEvent {
    public c(String type, AbstractGuiControl source) {
        super(type, source);
    }

    public c(String type, AbstractGuiControl source, Map<String, Object> parameters) {
        super(type, source, parameters);
    }
}
