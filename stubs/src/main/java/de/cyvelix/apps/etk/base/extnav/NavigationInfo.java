// Stand-in for the host's navigation info of a search page: the hit record the navigation goes to.
package de.cyvelix.apps.etk.base.extnav;

import de.cyvelix.framework.modules.db.DBDataObjectAttributes;

public class NavigationInfo {
    private DBDataObjectAttributes record;

    public DBDataObjectAttributes getRecord() {
        return record;
    }

    public void setRecord(DBDataObjectAttributes record) {
        this.record = record;
    }
}
