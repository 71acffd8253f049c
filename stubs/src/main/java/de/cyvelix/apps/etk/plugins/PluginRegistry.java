// Stand-in for the host's registry of plug-ins: counts the prints running (the host holds back
// reloading plug-ins meanwhile).
package de.cyvelix.apps.etk.plugins;

import java.util.concurrent.atomic.AtomicInteger;

public class PluginRegistry {
    private static final AtomicInteger runningPrints = new AtomicInteger();

    public static void beginPrint() {
        runningPrints.incrementAndGet();
    }

    public static void endPrint() {
        runningPrints.decrementAndGet();
    }
}
