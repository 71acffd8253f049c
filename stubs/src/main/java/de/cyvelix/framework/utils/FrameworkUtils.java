// Stand-in for the host's framework helpers: the user of a session (its start parameter "user") and
// a file size as text.
package de.cyvelix.framework.utils;

import de.cyvelix.framework.modules.gui.session.Session;

public class FrameworkUtils {
    /** The session's user, null when the session names none. */
    public static String getUserName(Session session) {
        return session == null ? null : session.getStartParameters().fK("user", null);
    }

    public static String formatFileSize(long bytes) {
        return bytes < 1024 ? bytes + " B" : String.format("%.1f KB", bytes / 1024.0);
    }
}
