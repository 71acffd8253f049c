// Stand-in for the host's array helpers.
package de.cyvelix.util;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class ArrayHelper {
    /** The values of both arrays in order, each once. */
    public static Object[] merge(String[] first, String[] second) {
        Set<String> values = new LinkedHashSet<>(Arrays.asList(first));
        values.addAll(Arrays.asList(second));
        return values.toArray(new String[0]);
    }
}
