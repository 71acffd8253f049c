// Stand-in for the host's related info: one kind of information shown for an object, at a location,
// with the form that displays it (made by createForm when a related-info main form takes it).
package de.cyvelix.apps.etk.base.relatedinfo.main.model;

import de.cyvelix.apps.etk.base.forms.DataConnector;
import de.cyvelix.apps.etk.base.relatedinfo.main.forms.AbstractRelatedInfoForm;
import de.cyvelix.apps.etk.base.relatedinfo.main.forms.RelatedInfoMainForm;

public class RelatedInfo implements RelatedInfoEntity {
    private EtkRelatedInfoLocation location;
    private AbstractRelatedInfoForm displayForm;

    public EtkRelatedInfoLocation getLocation() {
        return location;
    }

    public void setLocation(EtkRelatedInfoLocation location) {
        this.location = location;
    }

    /** The form showing this related info; none unless a related info brings one. */
    public AbstractRelatedInfoForm createForm(RelatedInfoMainForm parentForm, DataConnector dataConnector) {
        return null;
    }

    public AbstractRelatedInfoForm getDisplayForm() {
        return displayForm;
    }

    public void setDisplayForm(AbstractRelatedInfoForm displayForm) {
        this.displayForm = displayForm;
    }

    /** Shown wherever it is offered, unless a plug-in's hook hides it. */
    @Override
    public boolean isVisible(RelatedInfoDisplayMode displayMode, de.cyvelix.apps.etk.base.relatedinfo.main.forms.RelatedInfoForm form) {
        return true;
    }
}
