// Stand-in for the host's log channel under its obfuscated name.
package de.cyvelix.framework.modules.gui.misc.logger;

public class a extends LogChannel {
    public a(String name, boolean enabled, boolean userDefined) {
        super(name, enabled, userDefined);
    }
}
