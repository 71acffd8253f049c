// Stand-in for the host's hooks for plug-ins that keep state per session.
package de.cyvelix.framework.modules.plugins.interfaces;

import de.cyvelix.framework.modules.gui.session.Session;

public interface SessionPluginInterface {
    boolean checkSession(Session currentSession);

    void onSessionChanged(Session newSession);

    void clearState();
}
