// Stand-in for the host's session manager: the current session (Session.getCurrent()).
package de.cyvelix.framework.modules.gui.session;

public class SessionManager {
    public static Session getCurrentSession() {
        return Session.getCurrent();
    }
}
