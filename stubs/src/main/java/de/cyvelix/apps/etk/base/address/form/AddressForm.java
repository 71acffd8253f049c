// Stand-in for the host's address form: a panel ("addressPanel") with one text field per address
// field, named "address_<field>".
package de.cyvelix.apps.etk.base.address.form;

import de.cyvelix.apps.etk.base.address.dialog.AddressDialogContext;
import de.cyvelix.apps.etk.base.address.model.AddressModel;
import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.framework.modules.gui.controls.GuiTextField;

public class AddressForm {
    private final GuiPanel panel = new GuiPanel();
    private AddressModel address;

    public AddressForm(AddressModel address, AddressDialogContext context, AbstractForm parentForm, AddressDialogTyp typ) {
        panel.setName("addressPanel");
        for (String field : address.getFieldNames()) {
            GuiTextField text = new GuiTextField();
            text.setName("address_" + field);
            panel.addChild(text);
        }
        setAddress(address);
    }

    public AbstractGuiControl getGui() {
        return panel;
    }

    public void setAddress(AddressModel address) {
        this.address = address;
        for (String field : address.getFieldNames()) {
            panel.find("address_" + field).setText(address.getValue(field));
        }
    }

    public AddressModel getAddress() {
        for (String field : address.getFieldNames()) {
            address.setValue(field, panel.find("address_" + field).getText());
        }
        return address;
    }
}
