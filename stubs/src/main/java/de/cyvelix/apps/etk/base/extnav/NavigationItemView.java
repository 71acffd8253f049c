// Stand-in for the host's item view of the navigation panel: the record it was asked to show.
package de.cyvelix.apps.etk.base.extnav;

import de.cyvelix.framework.modules.db.DBDataObjectAttributes;

public class NavigationItemView {
    private DBDataObjectAttributes shownRecord;

    public void showRecord(DBDataObjectAttributes record) {
        this.shownRecord = record;
    }

    /** The record last shown; null before any. */
    public DBDataObjectAttributes getShownRecord() {
        return shownRecord;
    }
}
