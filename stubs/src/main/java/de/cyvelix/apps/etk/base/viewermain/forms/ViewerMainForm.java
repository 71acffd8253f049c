// Stand-in for the host's main window form: the toolbar buttons triggered on it.
package de.cyvelix.apps.etk.base.viewermain.forms;

import java.util.ArrayList;
import java.util.List;

public class ViewerMainForm {
    private final List<String> triggered = new ArrayList<>();

    public void triggerToolbarButton(String alias) {
        triggered.add(alias);
    }
}
