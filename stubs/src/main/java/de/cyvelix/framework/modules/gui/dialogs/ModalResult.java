// Stand-in for the host's result of a modal window; pea and peb are the obfuscated names of OK and
// CANCEL (the same values).
package de.cyvelix.framework.modules.gui.dialogs;

public enum ModalResult {
    OK, CANCEL;

    public static final ModalResult pea = OK;
    public static final ModalResult peb = CANCEL;
}
