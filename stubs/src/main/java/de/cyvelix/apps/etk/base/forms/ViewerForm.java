// Stand-in for the host's viewer form of the main window: a form (state holder) in its connector, with
// the related-info form it was last asked to show.
package de.cyvelix.apps.etk.base.forms;

import de.cyvelix.apps.etk.base.relatedinfo.main.forms.RelatedInfoForm;

public class ViewerForm extends AbstractForm {
    private RelatedInfoForm shownRelatedInfo;

    public ViewerForm(c context, AbstractForm parentForm) {
        super(context, parentForm);
    }

    public void showRelatedInfo(RelatedInfoForm relatedInfo) {
        shownRelatedInfo = relatedInfo;
    }
}
