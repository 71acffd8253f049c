// Stand-in for the host's session utilities: work handed into the session (Session.invokeInSession).
package de.cyvelix.framework.modules.gui.session;

public class SessionUtils {
    public static void runInSession(Runnable work) {
        Session.invokeInSession(work);
    }
}
