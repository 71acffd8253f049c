// Stand-in for the host's radio button group: of its buttons ({@link v}) one is selected.
package de.cyvelix.framework.modules.gui.controls;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class i extends AbstractGuiControl {
    private final List<v> buttons = new CopyOnWriteArrayList<>();

    public void ZL(String groupName) {
    }

    void add(v button) {
        buttons.add(button);
    }

    List<v> getButtons() {
        return buttons;
    }

    /** The selected button, null when none is. */
    public AbstractGuiControl dah() {
        for (v button : buttons) {
            if (button.isSelected()) {
                return button;
            }
        }
        return null;
    }
}
