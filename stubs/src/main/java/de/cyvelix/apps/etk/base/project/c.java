// Stand-in for the host's project under its obfuscated name: one-line delegates to EtkProject.
package de.cyvelix.apps.etk.base.project;

import de.cyvelix.apps.etk.base.db.EtkDbs;

import java.io.IOException;
import java.nio.file.Path;

public class c extends EtkProject {
    c(Path folder) throws IOException {
        super(folder);
    }

    public de.cyvelix.apps.etk.base.config.c aX() {
        return (de.cyvelix.apps.etk.base.config.c) getConfig();
    }

    public EtkDbs pL() {
        return getDbLayer();
    }

    /** The database that holds the project's tables. */
    public EtkDbs cPo() {
        return getDbLayer();
    }

    public String Im() {
        return getDbLanguage();
    }

    public String PO() {
        return getViewerLanguage();
    }
}
