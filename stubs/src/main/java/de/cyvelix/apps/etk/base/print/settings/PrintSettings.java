// Stand-in for the host's print settings of a project.
package de.cyvelix.apps.etk.base.print.settings;

import de.cyvelix.apps.etk.base.project.EtkProject;

public class PrintSettings {
    public PrintSettings(String name, EtkProject project) {
    }
}
