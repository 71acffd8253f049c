/*
 * Keeps the mapping entries read from one configuration key, trims them to a single variant and
 * finds the entry for a part list column. MultilineWorker calls load, then containsVariant and
 * removeOtherVariants once per worker, and afterwards only indexOfMapping.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.multiline.settings;

import de.cyvelix.apps.etk.base.config.c;

import java.util.ArrayList;
import java.util.List;

/**
 * Liste mit {@link MappingEntry}
 */
public class MappingList extends ArrayList<MappingEntry> {

    /**
     * Each sub-key becomes one entry read from baseKey + "/" + subKey, added in the order the
     * sub-keys come back.
     */
    public void load(c config, String baseKey) {
        List<String> subKeys = config.Wj(baseKey);
        for (String currKey : subKeys) {
            MappingEntry entry = new MappingEntry();
            entry.load(config, baseKey + "/" + currKey);
            add(entry);
        }
    }

    /**
     * Liefert <i>true</i> wenn in der Mapping-Listeeine Konfiguration mit der übergeben Variante <i>multiVar</i>
     * enthalten ist
     */
    public boolean containsVariant(String multiVar) {
        for (int i = size() - 1; i >= 0; i--) {
            MappingEntry currMapping = get(i);
            if (currMapping.getVariant().equals(multiVar)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Entfernt alle Mappings, die nicht der aktuellen Multiline-Konfiguration entsprechen
     */
    public void removeOtherVariants(String multiVar) {
        // Walks from the end so that removing an entry doesn't shift the indexes still to be
        // visited.
        for (int i = size() - 1; i >= 0; i--) {
            MappingEntry currMapping = get(i);
            if (!currMapping.getVariant().equals(multiVar)) {
                remove(currMapping);
            }
        }
    }

    public int indexOfMapping(String internalPartListName, String tableName, String fieldName) {
        // Part list, table and field names are compared exactly, and with duplicate triples the
        // first entry in list order wins.
        for (MappingEntry currEntry : this) {
            if ((currEntry.getPartsList().equals(internalPartListName)) && (currEntry.getTableName().equals(tableName))
                    && (currEntry.getFieldName().equals(fieldName))) {
                return indexOf(currEntry);
            }
        }
        return -1;
    }
}
