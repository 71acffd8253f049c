// Stand-in for the host's message dialog under its obfuscated name: a one-line delegate.
package de.cyvelix.framework.modules.gui.dialogs.messagedialog;

public class a {
    public static void Ae(String message) {
        MessageDialog.show(message);
    }
}
