// Stand-in for the host's file lookup of the viewer: a relative path is taken in the folder of the
// project open in the viewer.
package de.cyvelix.apps.etk.viewer;

import de.cyvelix.util.file.DWFile;

public class d {
    public static DWFile Qc(String path) {
        if (new DWFile(path).isAbsolute() || ViewerApplication.getInstance().getProject() == null) {
            return new DWFile(path);
        }
        return new DWFile(ViewerApplication.getInstance().getProject().getFolder().resolve(path).toString());
    }
}
