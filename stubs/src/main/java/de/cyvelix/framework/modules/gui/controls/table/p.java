// Stand-in for the host's table cell: how to get the cell's value.
package de.cyvelix.framework.modules.gui.controls.table;

import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;

import java.util.function.Supplier;

public class p {
    private final Supplier<String> value;

    public p(AbstractGuiControl control, Supplier<String> value) {
        this.value = value;
    }

    public String getValue() {
        return value.get();
    }
}
