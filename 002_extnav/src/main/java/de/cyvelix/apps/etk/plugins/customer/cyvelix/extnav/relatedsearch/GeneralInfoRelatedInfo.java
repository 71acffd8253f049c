/*
 * Registers a related-info entry labelled as general information that is shown in part lists,
 * assemblies, search and extended navigation; each createForm call returns a new
 * RelatedInfoPartList bound to this entry.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.relatedsearch;

import de.cyvelix.apps.etk.base.forms.DataConnector;
import de.cyvelix.apps.etk.base.relatedinfo.common.EtkRelatedInfoCommon;
import de.cyvelix.apps.etk.base.relatedinfo.main.forms.AbstractRelatedInfoForm;
import de.cyvelix.apps.etk.base.relatedinfo.main.forms.RelatedInfoMainForm;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.RelatedInfoDisplayOption;

import java.util.EnumSet;

class GeneralInfoRelatedInfo extends EtkRelatedInfoCommon {

    public GeneralInfoRelatedInfo(String partListName) {
        super(partListName, "!!Allgemeine Infos", false, true, EnumSet.of(RelatedInfoDisplayOption.SHOW_IN_PARTLIST,
                RelatedInfoDisplayOption.SHOW_IN_ASSEMBLY, RelatedInfoDisplayOption.SHOW_IN_SEARCH,
                RelatedInfoDisplayOption.SHOW_IN_EXTNAV));
    }

    public AbstractRelatedInfoForm createForm(RelatedInfoMainForm parentForm, DataConnector dataConnector) {
        return new RelatedInfoPartList(parentForm, dataConnector, this);
    }
}
