// Stand-in for the host's GUI control under its name GuiControl: every AbstractGuiControl is one.
package de.cyvelix.framework.modules.gui.controls;

import java.util.List;

public interface GuiControl extends b {
    void addChild(b child);

    List<AbstractGuiControl> getChildren();

    int getPreferredHeight();

    void removeFromParent();
}
