// Stand-in for the host's GUI event under its obfuscated name.
package de.cyvelix.framework.modules.gui.event;

import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;

public class c extends GuiEvent {
    public c(AbstractGuiControl source, String type) {
        super(source, type);
    }
}
