// Stand-in for the host's hook for plug-ins that add toolbar buttons.
package de.cyvelix.apps.etk.plugins.interfaces;

import de.cyvelix.apps.etk.base.viewermain.forms.MainButtonInfo;
import de.cyvelix.apps.etk.base.viewermain.forms.ViewerMainWindow;

import java.util.List;

public interface ModifyMainToolbarInterface {
    List<MainButtonInfo> getToolbarButtons(ViewerMainWindow viewer);

    boolean isToolbarEnabled();
}
