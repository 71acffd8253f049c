// Stand-in for the host's result of a modal window; pea, peb and pdZ are its obfuscated names of
// OK, CANCEL and NONE (the same values); ABORT ends a window without a choice.
package de.cyvelix.framework.modules.gui.dialogs;

public enum ModalResult {
    OK, CANCEL, NONE, ABORT;

    public static final ModalResult pea = OK;
    public static final ModalResult peb = CANCEL;
    public static final ModalResult pdZ = NONE;
}
