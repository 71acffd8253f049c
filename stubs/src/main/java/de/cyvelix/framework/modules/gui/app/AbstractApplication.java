// Stand-in for the host's application: its application modes.
package de.cyvelix.framework.modules.gui.app;

public class AbstractApplication {
    public enum ApplicationMode {nUE, nUG}
}
