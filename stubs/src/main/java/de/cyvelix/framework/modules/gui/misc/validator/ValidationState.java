// Stand-in for the host's outcome of a validation: valid, or not with the control and the message.
package de.cyvelix.framework.modules.gui.misc.validator;

import de.cyvelix.framework.modules.gui.controls.GuiControl;

public class ValidationState {
    private final boolean valid;
    private final GuiControl control;
    private final String message;

    public ValidationState(boolean valid) {
        this(valid, null, "");
    }

    public ValidationState(boolean valid, GuiControl control, String message) {
        this.valid = valid;
        this.control = control;
        this.message = message;
    }

    public boolean isValid() {
        return valid;
    }

    /** The message telling why the control's value is refused; "" when it is valid. */
    public String getMessage() {
        return message;
    }
}
