// Stand-in for the host's border layout constraints under their obfuscated name.
package de.cyvelix.framework.modules.gui.d.a;

import de.cyvelix.framework.modules.gui.layout.constraints.ConstraintsBorder;

public class c extends ConstraintsBorder {
    public c() {
    }

    public c(String position) {
        super(position);
    }
}
