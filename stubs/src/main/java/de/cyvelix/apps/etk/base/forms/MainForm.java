// Stand-in for the host's main form under the name the usage results use: the main window's form
// with its viewer form and its window (viewermain.forms.MainForm implements it).
package de.cyvelix.apps.etk.base.forms;

import de.cyvelix.framework.modules.gui.controls.GuiWindow;

public interface MainForm {
    de.cyvelix.apps.etk.base.viewermain.forms.ViewerForm getViewerForm();

    /** The main window; none unless the main form has one. */
    default GuiWindow getRootWindow() {
        return null;
    }
}
