// Stand-in for the host's main menu under its obfuscated name: a(...) adds an item whose action gets
// no main form (the stand-in has none).
package de.cyvelix.apps.etk.base.misc;

import de.cyvelix.apps.etk.base.forms.b.a;

public class f extends MainMenu {
    public void a(String menu, String text, String tooltip, boolean checkable, a action) {
        getItems().add(new Item(menu, "", text, tooltip, () -> action.c(null)));
    }
}
