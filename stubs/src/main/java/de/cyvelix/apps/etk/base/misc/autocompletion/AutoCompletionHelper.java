// Stand-in for the host's auto-completion of search fields: one for the named search of a project
// (the stand-in's auto-completion offers nothing, see GuiAutoCompletion).
package de.cyvelix.apps.etk.base.misc.autocompletion;

import de.cyvelix.apps.etk.base.project.Project;
import de.cyvelix.framework.modules.gui.controls.GuiAutoCompletion;

public class AutoCompletionHelper {
    public static GuiAutoCompletion createAutoCompletion(Project project, String configKeyPrefix, String searchName) {
        return new GuiAutoCompletion();
    }
}
