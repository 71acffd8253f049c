package de.cyvelix.apps.etk.plugins.customer.cyvelix.km;

/**
 * Konstanten des Knowledge Managers
 */
public class KnowledgemanagerConsts {

    /**
     * Wozu ein Service Bulletin verlinkt ist: Stücklisteneintrag, Kapitel oder Dokument eines Kapitels
     */
    public enum ServiceBulletinType {
        /**
         * Each constant maps to one U_SB_TYP value in ServiceBulletinHelper.getReferenceType.
         */
        sbtKatalog, sbtKapitel, sbtDocument
    }
}
