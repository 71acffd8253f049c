// Stand-in for the host's hook for plug-ins that add related info; a plug-in answers the form it
// supplies, the other gives none.
package de.cyvelix.apps.etk.plugins.interfaces;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.EtkRelatedInfoLocation;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.RelatedInfoData;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.RelatedInfoEntry;

import java.util.ArrayList;
import java.util.List;

public interface RelatedInfoInterface {
    default List<RelatedInfoEntry> getRelatedInfoEntries(EtkProject project, EtkRelatedInfoLocation relatedInfoLocation) {
        return new ArrayList<>();
    }

    default List<RelatedInfoData> getRelatedInfo(EtkProject project, EtkRelatedInfoLocation location) {
        return new ArrayList<>();
    }
}
