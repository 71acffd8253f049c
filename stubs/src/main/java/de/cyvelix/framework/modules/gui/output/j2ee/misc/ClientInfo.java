// Stand-in for the host's information about the web client of a session: the stand-in host has no
// web client, so there is none.
package de.cyvelix.framework.modules.gui.output.j2ee.misc;

public class ClientInfo {
    public static ClientInfo getInstance() {
        return null;
    }

    public boolean isIPA() {
        return false;
    }
}
