// Stand-in for the host's framework helpers: the clipboard is a text held in this process; the user of
// a session is its start parameter "user"; the screen size is the local screen's (0 x 0 without one).
package de.cyvelix.framework.utils;

import de.cyvelix.framework.modules.gui.controls.misc.GuiDimension;
import de.cyvelix.framework.modules.gui.session.Session;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;

public class FrameworkUtils {
    private static String clipboard = "";

    public static void copyToClipboard(String text) {
        clipboard = text;
    }

    public static String getClipboard() {
        return clipboard;
    }

    /** The session's user, null when the session names none. */
    public static String getUserName(Session session) {
        return session == null ? null : session.getStartParameters().fK("user", null);
    }

    public static GuiDimension getScreenSize() {
        if (GraphicsEnvironment.isHeadless()) {
            return new GuiDimension(0, 0);
        }
        Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
        return new GuiDimension(size.width, size.height);
    }

    public static String formatFileSize(long bytes) {
        return bytes < 1024 ? bytes + " B" : String.format("%.1f KB", bytes / 1024.0);
    }
}
