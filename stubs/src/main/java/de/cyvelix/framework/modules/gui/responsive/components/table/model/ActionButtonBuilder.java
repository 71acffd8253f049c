// Stand-in for the host's builder of an icon button: icon, action and enabled state (the position
// index is not kept).
package de.cyvelix.framework.modules.gui.responsive.components.table.model;

import de.cyvelix.framework.modules.gui.responsive.base.ImageSet;

public class ActionButtonBuilder {
    private ImageSet icon;
    private Runnable action;
    private boolean enabled = true;

    public ActionButtonBuilder setIcon(ImageSet icon) {
        this.icon = icon;
        return this;
    }

    public ActionButtonBuilder setAction(Runnable action) {
        this.action = action;
        return this;
    }

    public ActionButtonBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public ActionButtonBuilder setIndex(int index) {
        return this;
    }

    public ActionIconButton build() {
        return new ActionIconButton(icon, "", action, null, enabled, null);
    }
}
