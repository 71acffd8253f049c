// Stand-in for the host's theme manager: applying the theme to a control draws nothing in the
// stand-in, so it leaves the control as it is.
package de.cyvelix.framework.modules.gui.responsive.base.theme;

import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;

public class ThemeManager {
    private static final ThemeManager INSTANCE = new ThemeManager();

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    public static ThemeManager get() {
        return getInstance();
    }

    public void applyTheme(AbstractGuiControl control) {
    }

    public void apply(AbstractGuiControl control) {
        applyTheme(control);
    }
}
