// Stand-in for the host's place where related info is asked for or shown.
package de.cyvelix.apps.etk.base.relatedinfo.main.model;

public enum EtkRelatedInfoLocation {
    PARTLIST, NAVIGATION, SEARCH_RESULT, EXTERNAL
}
