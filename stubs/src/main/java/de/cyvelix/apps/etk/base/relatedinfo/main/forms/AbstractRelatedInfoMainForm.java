// Stand-in for the host's related-info main form: its settings, the related infos it offers (the first
// is the active one) and its panel; each related info gets its display form when it is set.
package de.cyvelix.apps.etk.base.relatedinfo.main.forms;

import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.FormConnector;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.RelatedInfo;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.RelatedInfoList;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.RelatedInfoSettings;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;

public abstract class AbstractRelatedInfoMainForm extends AbstractForm {
    private final GuiPanel gui = new GuiPanel();
    private RelatedInfoSettings settings;
    private RelatedInfoList relatedInfos;

    public AbstractRelatedInfoMainForm(FormConnector connector, AbstractForm parentForm) {
        super(connector, parentForm);
    }

    public void setSettings(RelatedInfoSettings settings) {
        this.settings = settings;
    }

    public void setRelatedInfos(RelatedInfoList relatedInfos) {
        this.relatedInfos = relatedInfos;
        if (this instanceof RelatedInfoMainForm) {
            for (RelatedInfo info : relatedInfos) {
                info.setDisplayForm(info.createForm((RelatedInfoMainForm) this, this));
            }
        }
    }

    /** The related info shown first; null when there is none. */
    public RelatedInfo getActiveRelatedInfo() {
        return relatedInfos == null || relatedInfos.isEmpty() ? null : relatedInfos.get(0);
    }

    public GuiPanel getGui() {
        return gui;
    }
}
