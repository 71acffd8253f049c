// Stand-in for the host's main menu under its obfuscated name: the entries added to it. Choosing an
// entry (click) runs its action; the stand-in has no main form to hand it.
package de.cyvelix.apps.etk.base.misc;

import de.cyvelix.apps.etk.base.forms.b.a;

import java.util.ArrayList;
import java.util.List;

public class f {
    public static class Item {
        public final String parent;
        public final String text;
        public final String tooltip;
        private final a action;

        Item(String parent, String text, String tooltip, a action) {
            this.parent = parent;
            this.text = text;
            this.tooltip = tooltip;
            this.action = action;
        }

        public void click() {
            action.c(null);
        }
    }

    private final List<Item> items = new ArrayList<>();

    public void a(String parent, String text, String tooltip, boolean checkable, a action) {
        items.add(new Item(parent, text, tooltip, action));
    }

    public List<Item> getItems() {
        return items;
    }
}
