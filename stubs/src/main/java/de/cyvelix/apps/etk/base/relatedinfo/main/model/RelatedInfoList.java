// Stand-in for the host's list of the related infos shown at one location.
package de.cyvelix.apps.etk.base.relatedinfo.main.model;

import java.util.ArrayList;

public class RelatedInfoList extends ArrayList<RelatedInfo> {
    private final EtkRelatedInfoLocation location;

    public RelatedInfoList(EtkRelatedInfoLocation location) {
        this.location = location;
    }
}
