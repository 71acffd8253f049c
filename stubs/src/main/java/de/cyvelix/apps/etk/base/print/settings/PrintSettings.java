// Stand-in for the host's print settings of a project.
package de.cyvelix.apps.etk.base.print.settings;

import de.cyvelix.apps.etk.base.project.EtkProject;

public class PrintSettings {
    private final String name;
    private final EtkProject project;

    public PrintSettings(String name, EtkProject project) {
        this.name = name;
        this.project = project;
    }
}
