// Stand-in for the host's service bulletin overview of client mode: opening shows its window.
package de.cyvelix.apps.etk.base.knowledgemanager.forms;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.framework.modules.gui.controls.GuiWindow;

public class ServiceBulletinOverviewForm {
    private final GuiWindow window = new GuiWindow();

    public ServiceBulletinOverviewForm(EtkProject project) {
        window.setTitle("!!Service Bulletins - Übersicht");
    }

    public void open() {
        window.setVisible(true);
    }
}
