// Stand-in for the host's session under its GUI name: the current session (a {@link b}) seen as a
// GuiSession.
package de.cyvelix.framework.modules.gui.session;

import java.util.Map;

public class GuiSession extends Session {
    GuiSession(Map<String, String> startParameters) {
        super(startParameters);
    }

    public static GuiSession getCurrent() {
        return (GuiSession) Session.getCurrent();
    }

    public static GuiSession get() {
        return getCurrent();
    }

    public static GuiSession getCurrentSession() {
        return getCurrent();
    }
}
