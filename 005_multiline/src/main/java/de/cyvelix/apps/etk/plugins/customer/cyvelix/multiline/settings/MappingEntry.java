/*
 * Holds one configured mapping: the variant, part list, table and field it applies to, and the
 * name of the replacement used there. MappingList fills it through load, and MultilineWorker
 * compares its getters against a column.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.multiline.settings;

import de.cyvelix.apps.etk.base.config.c;

/**
 * Ein Zuweisungs-Eintrag in der Multiline UI-Config...
 */
public class MappingEntry {

    /**
     * Every field starts as the empty string, so getters on an entry that was never loaded return
     * "" rather than null.
     */
    String variant = "";
    String partsList = "";
    String targetField = "";
    String fieldName = "";
    String tableName = "";
    String replacementName = "";

    public String getVariant() {
        return variant;
    }

    public String getPartsList() {
        return partsList;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getTableName() {
        return tableName;
    }

    public String getReplacementName() {
        return replacementName;
    }

    public void load(c config, String mappingKey) {
        variant = config.iU(mappingKey + "/TargetVariante", "");
        partsList = config.iU(mappingKey + "/TargetPartsList", "");
        targetField = config.iU(mappingKey + "/TargetField", "");
        tableName = config.iU(mappingKey + "/TargetTabelle", "");
        fieldName = config.iU(mappingKey + "/TargetFeld", "");
        replacementName = config.iU(mappingKey + "/TargetReplacement", "");
    }
}
