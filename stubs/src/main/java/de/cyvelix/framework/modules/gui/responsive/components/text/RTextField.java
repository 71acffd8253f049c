// Stand-in for the host's responsive text field: its text and input mask (placeholder and
// autocompletion are not kept); the unmasked text is the text without the mask's literal characters
// and the fill character "_".
package de.cyvelix.framework.modules.gui.responsive.components.text;

import de.cyvelix.framework.modules.gui.controls.GuiAutoCompletion;
import de.cyvelix.framework.modules.gui.controls.GuiTextField;

public class RTextField extends GuiTextField {
    private InputMask inputMask;

    public RTextField(String text, String placeholder, String rawValue) {
        setText(text);
    }

    public InputMask getInputMask() {
        return inputMask;
    }

    public void setInputMask(InputMask inputMask) {
        this.inputMask = inputMask;
    }

    public void setAutoCompletion(GuiAutoCompletion autoCompletion) {
    }

    /** The text as typed. */
    public String getRawValue() {
        return getText();
    }

    public String getUnmaskedText() {
        String text = getText().replace("_", "");
        if (inputMask != null) {
            for (char literal : inputMask.getLiterals().toCharArray()) {
                text = text.replace(String.valueOf(literal), "");
            }
        }
        return text;
    }

    /** The typed text is the field's value already: there is nothing to commit. */
    public void commitValue() {
    }
}
