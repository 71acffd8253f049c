// Stand-in for the host's string helpers under their obfuscated name.
package de.cyvelix.util;

import java.util.List;

public class h {
    /** Fills the placeholders %1, %2, ... of a format text with the values in order. */
    public static String V(String format, List<String> values) {
        String result = format;
        for (int i = values.size(); i >= 1; i--) {
            result = result.replace("%" + i, values.get(i - 1));
        }
        return result;
    }
}
