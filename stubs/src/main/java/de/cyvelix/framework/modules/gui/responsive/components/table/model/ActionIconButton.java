// Stand-in for the host's icon button: its text, tooltip, enabled state and user object; a click runs
// its action. ActionButton, ActionCell, IconAction, ImageActionCell, ImageButtonCell and
// TableActionButton are the same thing under other names. The icon is not kept (nothing is drawn).
package de.cyvelix.framework.modules.gui.responsive.components.table.model;

import de.cyvelix.framework.modules.gui.controls.GuiButton;
import de.cyvelix.framework.modules.gui.event.Event;
import de.cyvelix.framework.modules.gui.event.EventListener;
import de.cyvelix.framework.modules.gui.responsive.base.ImageSet;

public class ActionIconButton extends GuiButton {
    public ActionIconButton(ImageSet icon, String text, Runnable action, String tooltip, boolean enabled, Object userObject) {
        super(text);
        if (tooltip != null) {
            setTooltip(tooltip);
        }
        setEnabled(enabled);
        setUserObject(userObject);
        addEventListener(new EventListener("actionPerformedEvent") {
            @Override
            public void fire(Event event) {
                if (action != null) {
                    action.run();
                }
            }
        });
    }
}
