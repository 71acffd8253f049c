// Stand-in for the host's panel under its obfuscated name; the paddings are not kept (nothing is drawn).
package de.cyvelix.framework.modules.gui.controls;

public class t extends GuiPanel {
    public void iT(int padding) {
    }

    public void iU(int padding) {
    }

    public void iV(int padding) {
    }

    public void iW(int padding) {
    }
}
