// Stand-in for the host's project: opened from a folder with config.properties and db/<TABLE>.csv.
// "Project/Language" (default DE) is both the database and the viewer language.
package de.cyvelix.apps.etk.base.project;

import de.cyvelix.apps.etk.base.config.EtkConfig;
import de.cyvelix.apps.etk.base.db.EtkDbs;

import java.io.IOException;
import java.nio.file.Path;

public class EtkProject implements Project {
    private final Path folder;
    private final EtkConfig config = new de.cyvelix.apps.etk.base.config.c();
    private final EtkDbs dbLayer;

    protected EtkProject(Path folder) throws IOException {
        this.folder = folder;
        config.load(folder.resolve("config.properties"));
        dbLayer = new EtkDbs(folder.resolve("db"));
    }

    /** Opens the project in folder; every project of the stand-in is a {@link c}. */
    public static c open(Path folder) throws IOException {
        return new c(folder);
    }

    public Path getFolder() {
        return folder;
    }

    public EtkConfig getConfig() {
        return config;
    }

    public EtkDbs getDbLayer() {
        return dbLayer;
    }

    public String getDbLanguage() {
        return config.getString("Project/Language", "DE");
    }

    public String getViewerLanguage() {
        return getDbLanguage();
    }
}
