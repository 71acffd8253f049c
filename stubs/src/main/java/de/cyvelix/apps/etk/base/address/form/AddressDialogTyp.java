// Stand-in for the host's kinds of address dialog.
package de.cyvelix.apps.etk.base.address.form;

public enum AddressDialogTyp {EDIT}
