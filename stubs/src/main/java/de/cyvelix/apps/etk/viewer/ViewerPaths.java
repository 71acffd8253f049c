// Stand-in for the host's paths of the viewer: its base folder (the folder of the open project) and
// the lookup of a file relative to it.
package de.cyvelix.apps.etk.viewer;

import de.cyvelix.util.file.DWFile;

public class ViewerPaths {
    /** The viewer's base folder: the folder of the project open in the viewer (the working folder without one). */
    public static DWFile getBaseDir() {
        if (ViewerApplication.getInstance().getProject() == null) {
            return new DWFile(new java.io.File("").getAbsolutePath());
        }
        return new DWFile(ViewerApplication.getInstance().getProject().getFolder().toString());
    }

    /** The file at the path, a relative path taken in the base folder. */
    public static DWFile findFile(String path) {
        return d.Qc(path);
    }
}
