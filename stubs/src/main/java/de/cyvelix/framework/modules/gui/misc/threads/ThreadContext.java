// Stand-in for the host's context of a running session thread: whether it was cancelled. Every
// session thread is one.
package de.cyvelix.framework.modules.gui.misc.threads;

public interface ThreadContext {
    boolean isCanceled();
}
