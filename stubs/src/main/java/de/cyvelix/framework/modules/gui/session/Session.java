// Stand-in for the host's user session: the one current session, with its start parameters and
// attributes. The host (an example) makes it current; every session of the stand-in is a {@link b}.
// Its threads are real threads; work handed into the session (invokeInSession and its other names)
// runs at once in the calling thread, one piece at a time.
package de.cyvelix.framework.modules.gui.session;

import de.cyvelix.framework.modules.gui.misc.jobs.BackgroundJob;
import de.cyvelix.framework.modules.gui.misc.jobs.BackgroundJobRunnable;
import de.cyvelix.framework.modules.gui.misc.thread.SessionTask;
import de.cyvelix.framework.modules.gui.misc.thread.SessionThread;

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

    /** The user's settings of the session: the parameters the session was started with. */
    public StartParameters getUserSettings() {
        return getStartParameters();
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

    public boolean hasAttribute(String name) {
        return attributes.containsKey(name);
    }

    /** The ext-nav data the session holds: its attribute "ExtNavData" (null when none is set). */
    public Object getExtNavData() {
        return getAttribute("ExtNavData");
    }

    /** Starts a session thread that runs the task with itself. */
    public SessionThread startThread(SessionTask task) {
        return startThread("SessionThread", task);
    }

    public SessionThread startThread(String name, SessionTask task) {
        BackgroundJob thread = new BackgroundJob(name, task);
        thread.start();
        return thread;
    }

    public SessionThread startChildThread(SessionTask task) {
        return startThread(task);
    }

    public BackgroundJob startJob(BackgroundJobRunnable runnable) {
        return (BackgroundJob) startThread("BackgroundJob", runnable);
    }

    /** Runs the work in the session: at once, in the calling thread, one piece of session work at a time. */
    public static void invokeInSession(Runnable work) {
        synchronized (Session.class) {
            work.run();
        }
    }

    public static void runInSession(Runnable work) {
        invokeInSession(work);
    }

    public static void invokeThreadSafe(Runnable work) {
        invokeInSession(work);
    }
}
