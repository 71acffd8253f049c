// Stand-in for the host's hook for plug-ins that add main-menu entries.
package de.cyvelix.apps.etk.plugins.interfaces;

import de.cyvelix.apps.etk.base.misc.f;

public interface bd {
    void c(f menu);
}
