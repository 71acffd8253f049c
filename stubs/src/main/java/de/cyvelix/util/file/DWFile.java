// Stand-in for the host's file: a java.io.File whose path may be written with the host's "\\".
package de.cyvelix.util.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class DWFile extends File {
    public DWFile(String path) {
        super(path.replace('\\', File.separatorChar));
    }

    public static DWFile get(String path) {
        return new DWFile(path);
    }

    public static DWFile fromPath(String path) {
        return get(path);
    }

    public static DWFile wrap(String path) {
        return get(path);
    }

    /** The file name in dir. */
    public static DWFile child(DWFile dir, String name) {
        return new DWFile(new File(dir, name).getPath());
    }

    /** Whether the file exists; a local file answers at once, so the timeout is not needed. */
    public boolean existsWithTimeout(int timeoutMillis) {
        return exists();
    }

    public String getPathString() {
        return getPath();
    }

    public DWFile getParentDWFile() {
        return new DWFile(getAbsoluteFile().getParent());
    }

    public boolean mkDirs() {
        return mkdirs() || isDirectory();
    }

    public void writeBytes(byte[] data) throws IOException {
        Files.write(toPath(), data);
    }

    /** The folder part of a path ("" when it has none). */
    public static String ald(String path) {
        String parent = new File(path).getParent();
        return parent == null ? "" : parent;
    }

    /** The path without a trailing separator. */
    public static String PI(String path) {
        return path.endsWith(File.separator) ? path.substring(0, path.length() - 1) : path;
    }
}
