// Stand-in for the host's validator of a configuration element: validate(control) says whether its
// input is valid; the tooltip shows a message as it is.
package de.cyvelix.framework.modules.gui.misc.validator.base;

import de.cyvelix.framework.modules.gui.controls.GuiControl;
import de.cyvelix.framework.modules.gui.misc.validator.ValidationState;

public abstract class Validator {
    private final String name;

    protected Validator(String name) {
        this.name = name;
    }

    public abstract ValidationState validate(GuiControl configElement);

    public String getTooltip(String message) {
        return message;
    }
}
