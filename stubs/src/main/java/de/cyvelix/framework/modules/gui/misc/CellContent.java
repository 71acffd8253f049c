// Stand-in for the host's content of a result cell: a shown value (DisplayValue) whose text is also
// its value; the tooltip is not kept (nothing is shown).
package de.cyvelix.framework.modules.gui.misc;

import java.util.function.Supplier;

public class CellContent extends DisplayValue {
    public CellContent(String displayText, Supplier<String> tooltip) {
        super(displayText, displayText);
    }
}
