// Stand-in for the host's framework helpers: the clipboard is a text held in this process.
package de.cyvelix.framework.utils;

public class FrameworkUtils {
    private static String clipboard = "";

    public static void copyToClipboard(String text) {
        clipboard = text;
    }

    public static String getClipboard() {
        return clipboard;
    }
}
