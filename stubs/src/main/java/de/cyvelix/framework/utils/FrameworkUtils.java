// Stand-in for the host's framework helpers: the clipboard is a text held in this process; the user of
// a session is its start parameter "user".
package de.cyvelix.framework.utils;

import de.cyvelix.framework.modules.gui.session.Session;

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

    public static String formatFileSize(long bytes) {
        return bytes < 1024 ? bytes + " B" : String.format("%.1f KB", bytes / 1024.0);
    }
}
