// Stand-in for the host's session helper: work handed into the session (Session.invokeInSession).
package de.cyvelix.framework.modules.gui.session;

public class SessionHelper {
    public static void invokeInSession(Runnable work) {
        Session.invokeInSession(work);
    }
}
