// Stand-in for the host's framework main: whether the program is running (the stand-in's program runs
// until its process ends).
package de.cyvelix.apps.etk.viewer;

public class FrameworkMain {
    private static final FrameworkMain instance = new FrameworkMain();

    public static FrameworkMain getInstance() {
        return instance;
    }

    public boolean isRunning() {
        return true;
    }
}
