// Stand-in for the host's project loader: opens the project folder a dwk file names; null when it can't.
package de.cyvelix.apps.etk.base.misc;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.util.file.DWFile;

import java.io.IOException;

public class EtkProjectLoader {
    public static EtkProject loadProject(DWFile file, boolean readOnly) {
        if (file == null || !file.toPath().resolve("config.properties").toFile().isFile()) {
            return null;
        }
        try {
            return EtkProject.open(file.toPath());
        } catch (IOException e) {
            return null;
        }
    }
}
