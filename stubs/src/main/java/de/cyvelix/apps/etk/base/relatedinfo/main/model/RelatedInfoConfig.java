// Stand-in for the host's configuration of the related infos offered at each location. The stand-in's
// projects configure none, so each location's list is empty.
package de.cyvelix.apps.etk.base.relatedinfo.main.model;

public class RelatedInfoConfig {
    public RelatedInfoList getInfos(EtkRelatedInfoLocation location) {
        return new RelatedInfoList(location);
    }
}
