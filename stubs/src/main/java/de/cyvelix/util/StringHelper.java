// Stand-in for the host's string helper under another name: StrUtils.isEmpty.
package de.cyvelix.util;

public class StringHelper {
    public static boolean isEmpty(String[] texts) {
        return StrUtils.isEmpty(texts);
    }
}
