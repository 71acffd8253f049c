// Stand-in for the host's message dialog under its obfuscated name.
package de.cyvelix.framework.modules.gui.dialogs.messagedialog;

public class a extends MessageDialog {
    public static void Ae(String message) {
        show(message);
    }
}
