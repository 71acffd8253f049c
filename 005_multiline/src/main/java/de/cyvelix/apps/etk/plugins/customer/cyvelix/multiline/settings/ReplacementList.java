/*
 * Keeps the replacements read from one configuration key, one per sub-key in the order returned,
 * and finds one by name for MultilineWorker.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.multiline.settings;

import de.cyvelix.apps.etk.base.config.c;

import java.util.ArrayList;
import java.util.List;

/**
 * Liste mit {@link Replacement}.
 */
public class ReplacementList extends ArrayList<Replacement> {

    public void load(c config, String baseKey) {
        List<String> subKeys = config.Wj(baseKey);
        for (String currKey : subKeys) {
            Replacement entry = new Replacement();
            entry.load(config, baseKey + "/" + currKey);
            add(entry);
        }
    }

    public int indexOfName(String name) {
        // Names are compared exactly; with duplicates the first wins, and -1 means no match.
        for (int i = 0; i < size(); i++) {
            if (get(i).getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }


}
