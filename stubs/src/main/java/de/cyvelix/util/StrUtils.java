// Stand-in for the host's string helper.
package de.cyvelix.util;

import java.util.List;

public class StrUtils {
    public static String join(List<String> values, String separator) {
        return String.join(separator, values);
    }
}
