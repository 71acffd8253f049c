// Stand-in for the host's common related info: a related info with its config name, title, the two
// host flags and the views it is offered in.
package de.cyvelix.apps.etk.base.relatedinfo.common;

import de.cyvelix.apps.etk.base.relatedinfo.main.model.RelatedInfo;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.RelatedInfoDisplayOption;

import java.util.EnumSet;

public class EtkRelatedInfoCommon extends RelatedInfo {
    private final String name;
    private final String title;
    private final EnumSet<RelatedInfoDisplayOption> displayOptions;

    public EtkRelatedInfoCommon(String name, String title, boolean readOnly, boolean visibleByDefault, EnumSet<RelatedInfoDisplayOption> displayOptions) {
        this.name = name;
        this.title = title;
        this.displayOptions = displayOptions;
    }
}
