// Stand-in for the host's file: a plain file path.
package de.cyvelix.util.file;

import java.io.File;

public class DWFile extends File {
    private DWFile(String path) {
        super(path);
    }

    public static DWFile get(String path) {
        return new DWFile(path);
    }
}
