// Stand-in for the host's GUI control under its obfuscated name: every AbstractGuiControl is one.
package de.cyvelix.framework.modules.gui.controls;

import de.cyvelix.framework.modules.gui.layout.constraints.ConstraintsBorder;

public interface b {
    void setConstraints(ConstraintsBorder constraints);
}
