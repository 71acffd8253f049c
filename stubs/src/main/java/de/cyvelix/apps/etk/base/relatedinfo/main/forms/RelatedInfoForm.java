// Stand-in for the host's related-info form as the plug-in hooks see it: the connector it was opened
// in, the related info it shows and its data (location, part), with the window it belongs to.
package de.cyvelix.apps.etk.base.relatedinfo.main.forms;

import de.cyvelix.apps.etk.base.forms.FormConnector;
import de.cyvelix.apps.etk.base.forms.MainForm;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.RelatedInfo;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.RelatedInfoData;
import de.cyvelix.framework.modules.gui.controls.GuiWindow;

public class RelatedInfoForm {
    private final FormConnector parentConnector;
    private final RelatedInfo relatedInfo;
    private final RelatedInfoData infoData = new RelatedInfoData();
    private GuiWindow parentWindow;

    /** The form the host opens in a connector for a related info. */
    public RelatedInfoForm(FormConnector parentConnector, RelatedInfo relatedInfo) {
        this.parentConnector = parentConnector;
        this.relatedInfo = relatedInfo;
    }

    /** The form opened on the main form, before a related info is chosen. */
    public RelatedInfoForm(MainForm mainForm) {
        this(null, null);
    }

    public FormConnector getParentConnector() {
        return parentConnector;
    }

    public RelatedInfo getRelatedInfo() {
        return relatedInfo;
    }

    public RelatedInfoData getInfoData() {
        return infoData;
    }

    public void setParentWindow(GuiWindow parentWindow) {
        this.parentWindow = parentWindow;
    }

    public void dispose() {
        parentWindow = null;
    }
}
