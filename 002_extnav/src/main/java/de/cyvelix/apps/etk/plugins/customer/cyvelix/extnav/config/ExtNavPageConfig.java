/*
 * Builds one named, multilingual navigation page entry per AvailablePageItems constant, in
 * declaration order, taking each caption from the configuration or from its translated default
 * title.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.config;

import de.cyvelix.apps.etk.base.config.search.SearchConfigList;
import de.cyvelix.framework.modules.config.db.ConfigDatabase;
import de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler;
import de.cyvelix.framework.utils.EtkMultiSprache;

import java.util.List;

/**
 * Konfig für die Seiten der erweiterten Navigation (Serienstart)
 */
public class ExtNavPageConfig extends SearchConfigList {

    public ExtNavPageConfig() {
        // Registers NavTab as the entry type, which the cast after addEntry depends on.
        super(NavTab.class);
    }

    public void loadSettings(ConfigDatabase config) {
        List<String> languages = config.getConfig().getStringList("VIEWER/LANGUAGES");
        for (PageListSetup.AvailablePageItems item : PageListSetup.AvailablePageItems.values()) {
            EtkMultiSprache multiLang;
            // An empty key skips the lookup, so the product hierarchy, foreign number and other
            // keyless items always take the fallback.
            if (!item.getTextKey().isEmpty() && config.getConfig().hasKey(item.getTextKey())) {
                multiLang = config.getConfig().getMultiLangText(item.getTextKey());
            } else {
                multiLang = new EtkMultiSprache();
                // Languages missing from VIEWER/LANGUAGES get no text in the fallback caption.
                for (String lang : languages) {
                    multiLang.setText(lang, TranslationHandler.translate(item.getTitle(), new String[]{lang}));
                }
            }
            NavTab navTab = (NavTab) addEntry();
            navTab.setName(item.getConfigName());
            navTab.setMultiLangText(multiLang);
        }
    }

}
