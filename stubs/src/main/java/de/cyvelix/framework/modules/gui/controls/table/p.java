// Stand-in for the host's table cell: the control shown in it and how to get the cell's value.
package de.cyvelix.framework.modules.gui.controls.table;

import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;

import java.util.function.Supplier;

public class p {
    private final AbstractGuiControl control;
    private final Supplier<String> value;

    public p(AbstractGuiControl control, Supplier<String> value) {
        this.control = control;
        this.value = value;
    }

    public AbstractGuiControl getControl() {
        return control;
    }

    public String getValue() {
        return value.get();
    }
}
