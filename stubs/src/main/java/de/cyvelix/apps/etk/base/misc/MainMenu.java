// Stand-in for the host's main menu: the items added, each with its menu, group, text and action. Choosing an item (click) runs its action.
package de.cyvelix.apps.etk.base.misc;

import de.cyvelix.framework.modules.gui.design.DesignImage;

import java.util.ArrayList;
import java.util.List;

public class MainMenu {
    public static class Item {
        public final String menu;
        public final String group;
        public final String text;
        public final Runnable action;

        Item(String menu, String group, String text, String tooltip, Runnable action) {
            this.menu = menu;
            this.group = group;
            this.text = text;
            this.action = action;
        }

        public void click() {
            action.run();
        }
    }

    private final List<Item> items = new ArrayList<>();

    public void addMenuItem(String group, String text, DesignImage icon, boolean separator, Runnable action, String menu) {
        items.add(new Item(menu, group, text, "", action));
    }

    public List<Item> getItems() {
        return items;
    }
}
