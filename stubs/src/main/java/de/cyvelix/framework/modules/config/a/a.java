// Stand-in for the host's licence manager under its obfuscated name. It always exists and refuses
// every module: the host's licence data is not part of the stand-in and nothing sets it.
package de.cyvelix.framework.modules.config.a;

public class a {
    private static final a instance = new a();

    public static a cRg() {
        return instance;
    }

    /** Whether the licence holds the module: never in the stand-in. */
    public boolean gB(String module) {
        return false;
    }
}
