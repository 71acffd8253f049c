// Stand-in for the host's session thread under its other package: misc.threads.SessionThread.
package de.cyvelix.framework.modules.gui.misc.thread;

public class SessionThread extends de.cyvelix.framework.modules.gui.misc.threads.SessionThread {
    protected SessionThread(String name, Runnable work) {
        super(name, work);
    }
}
