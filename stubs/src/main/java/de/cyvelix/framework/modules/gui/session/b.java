// Stand-in for the host's session under its obfuscated name: one-line delegates to Session.
package de.cyvelix.framework.modules.gui.session;

import java.util.Map;

public class b extends GuiSession {
    b(Map<String, String> startParameters) {
        super(startParameters);
    }

    public static b dLG() {
        return (b) getCurrent();
    }

    public Object aeu(String name) {
        return getAttribute(name);
    }

    public void c(String name, Object value) {
        setAttribute(name, value);
    }

    public StartParameters pP() {
        return getStartParameters();
    }
}
