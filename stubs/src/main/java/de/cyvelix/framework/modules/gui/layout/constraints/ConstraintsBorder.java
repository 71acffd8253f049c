// Stand-in for the host's border layout constraints: the place of a child ("center", "north", ...);
// nothing is laid out.
package de.cyvelix.framework.modules.gui.layout.constraints;

public class ConstraintsBorder {
    private String position = "center";

    public ConstraintsBorder() {
    }

    public ConstraintsBorder(String position) {
        setPosition(position);
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
