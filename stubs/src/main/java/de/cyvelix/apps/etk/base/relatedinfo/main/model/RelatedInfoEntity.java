// Stand-in for the host's related info as the visibility hook sees it: it says whether it is shown in
// a related-info form.
package de.cyvelix.apps.etk.base.relatedinfo.main.model;

import de.cyvelix.apps.etk.base.relatedinfo.main.forms.RelatedInfoForm;

public interface RelatedInfoEntity {
    boolean isVisible(RelatedInfoDisplayMode displayMode, RelatedInfoForm form);
}
