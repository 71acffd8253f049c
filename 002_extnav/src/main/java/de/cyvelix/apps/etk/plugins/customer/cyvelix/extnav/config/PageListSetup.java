/*
 * Fixed catalogue of navigation pages, each pairing a configuration text key, an entry name and a
 * default title; ExtNavPageConfig walks it to build its page list.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.config;

public class PageListSetup {

    /**
     * Declaration order sets the order of the page entries built from it.
     */
    public static enum AvailablePageItems {
        /**
         * An empty text key means the caption always comes from translating the title, never from
         * configuration.
         */
        PAGE_ITEM_PRODUCTHIERARCHY("", "ProdHierarchy", "!!Produkthierarchie"),
        /**
         * Keys under Plugin/SerialStart/General/Texte are looked up first but still fall back to
         * the title when absent.
         */
        PAGE_ITEM_SERNO("Plugin/SerialStart/General/Texte/SerNo", "SerNo", "!!Seriennummer"),
        PAGE_ITEM_OEM_NO("Plugin/SerialStart/General/Texte/OEMNo", "OEMNo", "!!Suche über Querverweis"),
        PAGE_ITEM_STRUCT("Plugin/SerialStart/General/Texte/Struct", "Struct", "!!Struktur"),
        PAGE_ITEM_PART_NO("Plugin/SerialStart/General/Texte/PartNo", "PartNo", "!!Teilesuche"),
        PAGE_ITEM_APPLIC("Plugin/SerialStart/General/Texte/Applic", "Applic", "!!Anwendung"),
        PAGE_ITEM_FOREIGN_NO("", "ForeignNr", "!!Fremdteilenummer"),
        PAGE_ITEM_MAT_STATUS("", "MatStatus", "!!Materialstatus"),
        PAGE_ITEM_DIRECT_MODULE_JUMP("", "DirectModuleJump", "!!Direkter Baugruppensprung"),
        PAGE_ITEM_FAVORITES("", "Favorites", "!!Favoriten"),
        PAGE_ITEM_RESPONSIVE_VIEW("", "ResponsiveView", "!!Starteinstieg");
        /**
         * Only the constructor assigns these.
         */
        private String textKey;
        private String configName;
        private String title;

        private AvailablePageItems(String textKey, String configName, String title) {
            this.textKey = textKey;
            this.configName = configName;
            this.title = title;
        }

        public String getTextKey() {
            return textKey;
        }

        public String getConfigName() {
            return configName;
        }

        public String getTitle() {
            return title;
        }
    }

}
