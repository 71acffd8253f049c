// Stand-in for the host's sort helper: the text a value sorts by (trimmed, case folded; "" for none).
package de.cyvelix.util;

import java.util.Locale;

public class SortUtils {
    public static String toSortString(String text) {
        return text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
    }
}
