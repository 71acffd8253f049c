// Stand-in for the host's string helper under another name: StrUtils.isEmpty.
package de.cyvelix.util;

public class StringTools {
    public static boolean isEmpty(String text) {
        return StrUtils.isEmpty(text);
    }
}
