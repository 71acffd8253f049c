// Stand-in for the host's hook for plug-ins that run a check when the viewer starts.
package de.cyvelix.apps.etk.plugins.interfaces;

public interface df {
    boolean bNO();

    boolean anl();
}
