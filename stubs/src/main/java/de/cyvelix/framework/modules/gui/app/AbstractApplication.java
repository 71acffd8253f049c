// Stand-in for the host's running application: the modes the host runs in, its configuration and
// whether it runs in client mode and with a GUI, as the host (an example) starts it.
package de.cyvelix.framework.modules.gui.app;

import de.cyvelix.apps.etk.base.config.EtkConfig;

public class AbstractApplication {
    public enum ApplicationMode {
        nUE, nUF, nUG
    }

    private static AbstractApplication application;
    private static boolean clientMode;
    private static boolean gui;

    private final EtkConfig config;

    private AbstractApplication(EtkConfig config) {
        this.config = config;
    }

    public static void start(EtkConfig config, boolean clientMode, boolean gui) {
        application = new AbstractApplication(config);
        AbstractApplication.clientMode = clientMode;
        AbstractApplication.gui = gui;
    }

    public static AbstractApplication getApplication() {
        return application;
    }

    public EtkConfig getConfig() {
        return config;
    }

    public static boolean isClientMode() {
        return clientMode;
    }

    public static boolean hasGui() {
        return gui;
    }
}
