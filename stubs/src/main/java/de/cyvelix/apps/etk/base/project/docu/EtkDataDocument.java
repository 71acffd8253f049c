// Stand-in for the host's document of a project: a file path.
package de.cyvelix.apps.etk.base.project.docu;

import de.cyvelix.apps.etk.base.project.EtkProject;

public class EtkDataDocument {
    private final String path;

    public EtkDataDocument(String path, EtkProject project) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
