// Stand-in for the host's border layout constraints under their obfuscated name.
package de.cyvelix.framework.modules.gui.d.a;

public class c extends de.cyvelix.framework.modules.gui.layout.constraints.ConstraintsBorder {
    public c() {
    }

    public c(String position) {
        super(position);
    }
}
