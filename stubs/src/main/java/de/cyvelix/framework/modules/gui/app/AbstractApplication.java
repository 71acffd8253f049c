// Stand-in for the host's application: the modes the host runs in.
package de.cyvelix.framework.modules.gui.app;

public class AbstractApplication {
    public enum ApplicationMode {
        nUE, nUF, nUG
    }
}
