// Stand-in for the host's start parameters meant for plug-ins: the search to start with, the current
// session's start parameter "startSearch" (null without a session or without the parameter).
package de.cyvelix.apps.etk.plugins;

import de.cyvelix.framework.modules.gui.session.Session;

public class PluginStartParameters {
    public static String getStartSearch() {
        Session session = Session.getCurrent();
        return session == null ? null : session.getStartParameters().getValue("startSearch", null);
    }
}
