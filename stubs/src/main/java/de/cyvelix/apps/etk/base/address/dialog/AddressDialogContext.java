// Stand-in for the host's context of the address dialogs.
package de.cyvelix.apps.etk.base.address.dialog;

import de.cyvelix.apps.etk.base.forms.FormContext;

public class AddressDialogContext {
    public AddressDialogContext(FormContext context) {
    }
}
