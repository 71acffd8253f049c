// Stand-in for the host's border layout constraints: nothing is laid out.
package de.cyvelix.framework.modules.gui.layout.constraints;

public class ConstraintsBorder {
    public ConstraintsBorder() {
    }

    public ConstraintsBorder(String position) {
    }

    public void setPosition(String position) {
    }
}
