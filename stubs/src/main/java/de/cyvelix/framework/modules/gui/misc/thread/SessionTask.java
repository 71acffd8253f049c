// Stand-in for the host's work of a session thread under its task name: run(thread) runs in the thread.
package de.cyvelix.framework.modules.gui.misc.thread;

public interface SessionTask {
    void run(SessionThread thread);
}
