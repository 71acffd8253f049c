// Stand-in for the host's helpers for plug-in result tables: no manual sorting (the table sorts
// itself), the table's own column texts (no field renamed), a sorter, and marking a visited row (not
// drawn in the stand-in).
package de.cyvelix.apps.etk.plugins;

import de.cyvelix.util.sort.Sorter;

import java.util.HashMap;
import java.util.Map;

public class PluginTableHelper {
    public static boolean isManualSorting() {
        return false;
    }

    public static Map<String, String> createFieldTextMapping(Object hiddenFields, Object table) {
        return new HashMap<>();
    }

    public static Sorter createSorter(Object table, Object comparator) {
        return new Sorter();
    }

    public static void markRowEntered(Object tableRow) {
    }
}
