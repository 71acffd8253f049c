// Stand-in for the host's border layout constraints under their other name: ConstraintsBorder.
package de.cyvelix.framework.modules.gui.layout.constraints;

public class GuiBorderConstraints extends ConstraintsBorder {
    public GuiBorderConstraints(String position) {
        super(position);
    }
}
