// Stand-in for the host's toolbar button description: name, text, action and icons.
package de.cyvelix.apps.etk.base.viewermain.forms;

import de.cyvelix.framework.modules.gui.responsive.base.ResponsiveIconSet;

import java.util.function.Supplier;

public class MainButtonInfo {
    private final String name;
    private final String text;
    private final Runnable action;
    private final Supplier<ResponsiveIconSet> icons;

    public MainButtonInfo(String name, String tooltip, String alias, String text, Runnable action, Supplier<ResponsiveIconSet> icons) {
        this.name = name;
        this.text = text;
        this.action = action;
        this.icons = icons;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public Runnable getAction() {
        return action;
    }

    public ResponsiveIconSet getIcons() {
        return icons.get();
    }
}
