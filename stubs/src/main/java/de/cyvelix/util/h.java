// Stand-in for the host's string helpers under their obfuscated name.
package de.cyvelix.util;

import java.util.List;

public class h {
    /** True when the text is neither null nor empty. */
    public static boolean af(String text) {
        return text != null && !text.isEmpty();
    }

    /** True when the text starts with the prefix, ignoring case where asked. */
    public static boolean J(String text, String prefix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    /** Fills the placeholders %1, %2, ... of a format text with the values in order. */
    public static String V(String format, List<String> values) {
        String result = format;
        for (int i = values.size(); i >= 1; i--) {
            result = result.replace("%" + i, values.get(i - 1));
        }
        return result;
    }
}
