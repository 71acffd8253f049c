// Stand-in for the host's user session: the one current session, with its start parameters and
// attributes. The host (an example) makes it current; every session of the stand-in is a {@link b}.
package de.cyvelix.framework.modules.gui.session;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Session {
    private static Session current;

    private final Map<String, Object> attributes = new ConcurrentHashMap<>();
    private final StartParameters startParameters;

    Session(Map<String, String> startParameters) {
        this.startParameters = new StartParameters(startParameters);
    }

    /** Starts a new current session with the given start parameters. */
    public static b start(Map<String, String> startParameters) {
        b session = new b(startParameters);
        current = session;
        return session;
    }

    public static Session getCurrent() {
        return current;
    }

    public static Session get() {
        return getCurrent();
    }

    public StartParameters getStartParameters() {
        return startParameters;
    }

    /** A user works in the session: the stand-in's sessions are all the viewer's user sessions. */
    public boolean isInteractive() {
        return true;
    }

    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    public void setAttribute(String name, Object value) {
        attributes.put(name, value);
    }

    public void removeAttribute(String name) {
        attributes.remove(name);
    }
}
