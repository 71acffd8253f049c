// Stand-in for the host's button panel of a dialog: one button per type, added on request.
package de.cyvelix.framework.modules.gui.controls.buttonpanel;

import de.cyvelix.framework.modules.gui.controls.GuiButton;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;

import java.util.EnumMap;
import java.util.Map;

public class GuiButtonPanel extends GuiPanel {
    public enum DialogStyle {ojH}

    private final Map<GuiButtonOnPanel.ButtonType, GuiButton> buttons = new EnumMap<>(GuiButtonOnPanel.ButtonType.class);
    private DialogStyle style;

    public void b(DialogStyle style) {
        this.style = style;
    }

    /** Adds the button of the type and returns it. */
    public GuiButton a(GuiButtonOnPanel.ButtonType type, boolean visible) {
        GuiButton button = new GuiButtonOnPanel(type);
        button.setVisible(visible);
        buttons.put(type, button);
        addChild(button);
        return button;
    }

    /** The button of the type, null when none was added. */
    public GuiButton a(GuiButtonOnPanel.ButtonType type) {
        return buttons.get(type);
    }
}
