// Stand-in for the host's hook for plug-ins that add main menu items.
package de.cyvelix.apps.etk.plugins.interfaces;

import de.cyvelix.apps.etk.base.misc.MainMenu;

public interface ModifyMainMenuInterface {
    void modifyMainMenu(MainMenu menu);
}
