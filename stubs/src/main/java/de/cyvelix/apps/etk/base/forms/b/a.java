// Stand-in for the host's menu action under its obfuscated name: c(form) runs when the entry is chosen.
package de.cyvelix.apps.etk.base.forms.b;

import de.cyvelix.framework.modules.gui.event.EventListenerOptions;

public abstract class a {
    public a(EventListenerOptions options) {
    }

    public abstract void c(de.cyvelix.apps.etk.base.forms.a form);
}
