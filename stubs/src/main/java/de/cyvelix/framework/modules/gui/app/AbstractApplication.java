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

    public static AbstractApplication getInstance() {
        return getApplication();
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

    /** Runs as a web application: the application setting "Application/WebApp" (false when not started). */
    public static boolean isWebApp() {
        return isSet("Application/WebApp");
    }

    /** Several users work at once: the application setting "Application/MultiUser". */
    public static boolean isMultiUser() {
        return isSet("Application/MultiUser");
    }

    /** Runs embedded in another program: the application setting "Application/Embedded". */
    public static boolean isEmbedded() {
        return isSet("Application/Embedded");
    }

    /** Runs without a connection to the server: the application setting "Application/OfflineMode". */
    public static boolean isOfflineMode() {
        return isSet("Application/OfflineMode");
    }

    static boolean isSet(String key) {
        return application != null && application.config.getBoolean(key, false);
    }
}
