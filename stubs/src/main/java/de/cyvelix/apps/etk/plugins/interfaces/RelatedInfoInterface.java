// Stand-in for the host's hook for plug-ins that supply related info.
package de.cyvelix.apps.etk.plugins.interfaces;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.EtkRelatedInfoLocation;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.RelatedInfoData;

import java.util.List;

public interface RelatedInfoInterface {
    List<RelatedInfoData> getRelatedInfo(EtkProject project, EtkRelatedInfoLocation location);
}
