// Stand-in for the host's selection form of a hierarchy page: its content panel and the value chosen.
package de.cyvelix.apps.etk.base.extnav.forms.common;

import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.FormConnector;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.framework.modules.gui.event.GuiEvent;

public class HierarchySelectForm extends AbstractForm {
    private final GuiPanel contentPanel = new GuiPanel();
    private String selectedValue = "";

    public HierarchySelectForm(FormConnector connector, AbstractForm parentForm) {
        super(connector, parentForm);
    }

    public GuiPanel getContentPanel() {
        return contentPanel;
    }

    /** The value chosen in the hierarchy; "" before a choice. */
    public String getSelectedValue() {
        return selectedValue;
    }

    /** The user chose a value: the text of the control the event comes from. */
    protected void onHierarchySelected(GuiEvent event) {
        selectedValue = (event.getSource() != null) ? event.getSource().getText() : "";
    }

    /** The hierarchy above changed: the choice is reset. */
    protected void onHierarchyChanged(GuiEvent event) {
        selectedValue = "";
    }
}
