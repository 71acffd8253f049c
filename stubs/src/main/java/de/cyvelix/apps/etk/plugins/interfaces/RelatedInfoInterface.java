// Stand-in for the host's hook for plug-ins that add related-info entries.
package de.cyvelix.apps.etk.plugins.interfaces;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.EtkRelatedInfoLocation;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.RelatedInfoEntry;

import java.util.List;

public interface RelatedInfoInterface {
    List<RelatedInfoEntry> getRelatedInfoEntries(EtkProject project, EtkRelatedInfoLocation relatedInfoLocation);
}
