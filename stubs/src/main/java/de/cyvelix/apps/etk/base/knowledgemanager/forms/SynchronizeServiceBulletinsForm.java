// Stand-in for the host's dialog that synchronises the service bulletins: a modal window.
package de.cyvelix.apps.etk.base.knowledgemanager.forms;

import de.cyvelix.apps.etk.base.forms.ViewerConnector;
import de.cyvelix.apps.etk.base.viewermain.forms.ViewerMainWindow;
import de.cyvelix.framework.modules.gui.controls.GuiWindow;

public class SynchronizeServiceBulletinsForm {
    private final GuiWindow window = new GuiWindow();

    public SynchronizeServiceBulletinsForm(ViewerConnector connector, ViewerMainWindow viewer) {
        window.setTitle("!!Service Bulletins synchronisieren");
    }

    public void show() {
        window.showModal();
    }
}
