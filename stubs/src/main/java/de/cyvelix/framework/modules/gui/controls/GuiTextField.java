// Stand-in for the host's text field: its text, its case mode and maximum length; the input type
// (password) is not kept.
package de.cyvelix.framework.modules.gui.controls;

public class GuiTextField extends AbstractGuiControl {
    public enum InputType {ohv}

    /** How typed text is cased; UPPER and NONE are the host's other names of UPPERCASE and ORIGINAL. */
    public enum CaseMode {
        UPPERCASE, ORIGINAL;

        public static final CaseMode UPPER = UPPERCASE;
        public static final CaseMode NONE = ORIGINAL;
    }

    private CaseMode caseMode = CaseMode.ORIGINAL;
    private int maxLength;

    public void setCaseMode(CaseMode caseMode) {
        this.caseMode = caseMode;
        setText(getText());
    }

    /** The longest text the field takes; 0 for any length. */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        setText(getText());
    }

    /** The text as the field takes it: upper-cased in UPPERCASE mode, cut to the maximum length. */
    @Override
    public void setText(String text) {
        String value = text == null ? "" : text;
        if (caseMode == CaseMode.UPPERCASE) {
            value = value.toUpperCase();
        }
        if (maxLength > 0 && value.length() > maxLength) {
            value = value.substring(0, maxLength);
        }
        super.setText(value);
    }

    public void d(InputType type) {
    }

    public void rQ() {
        setText("");
    }
}
