// Stand-in for the host's data of a related-info form: where it is shown and for which part.
package de.cyvelix.apps.etk.base.relatedinfo.main.model;

import de.cyvelix.apps.etk.base.project.mechanic.ids.PartId;

public class RelatedInfoData {
    private EtkRelatedInfoLocation location;
    private PartId partId;

    public void setLocation(EtkRelatedInfoLocation location) {
        this.location = location;
    }

    public void setPartId(PartId partId) {
        this.partId = partId;
    }
}
