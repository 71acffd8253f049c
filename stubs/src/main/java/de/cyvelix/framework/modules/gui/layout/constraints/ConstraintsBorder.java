// Stand-in for the host's border layout constraints: the position ("north", "center", ...).
package de.cyvelix.framework.modules.gui.layout.constraints;

public class ConstraintsBorder extends AbstractConstraints {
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
