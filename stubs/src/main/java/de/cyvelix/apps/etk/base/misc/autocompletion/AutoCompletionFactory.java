// Stand-in for the host's auto-completion under another name: AutoCompletionHelper.createAutoCompletion.
package de.cyvelix.apps.etk.base.misc.autocompletion;

import de.cyvelix.apps.etk.base.project.Project;
import de.cyvelix.framework.modules.gui.controls.GuiAutoCompletion;

public class AutoCompletionFactory {
    public static GuiAutoCompletion create(Project project, String searchName, String fieldName) {
        return AutoCompletionHelper.createAutoCompletion(project, searchName, fieldName);
    }
}
