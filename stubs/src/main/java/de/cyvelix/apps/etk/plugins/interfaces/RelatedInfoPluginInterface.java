// Stand-in for the host's hook for plug-ins that decide which related info a form shows.
package de.cyvelix.apps.etk.plugins.interfaces;

import de.cyvelix.apps.etk.base.relatedinfo.main.forms.RelatedInfoForm;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.RelatedInfoDisplayMode;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.RelatedInfoEntity;

public interface RelatedInfoPluginInterface {
    boolean isRelatedInfoVisible(RelatedInfoDisplayMode displayMode, RelatedInfoForm relatedInfoForm, RelatedInfoEntity relatedInfoEntity);
}
