// Stand-in for the host's border layout constraints: the position is kept ("center" by default).
package de.cyvelix.framework.modules.gui.layout.constraints;

public class ConstraintsBorder {
    private String position = "center";

    public ConstraintsBorder() {
    }

    public ConstraintsBorder(String position) {
        this.position = position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
