// Stand-in for the host's general helpers: a SHA-256 hash in hex and a new temporary file.
package de.cyvelix.util;

import de.cyvelix.util.file.DWFile;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

public class Utils {
    public static String hashToHex(byte[] data) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Creates a new empty file prefix*.extension in dir (the temp folder for null) and gives its path. */
    public static String createTempFileName(String prefix, String extension, DWFile dir) throws IOException {
        return File.createTempFile(prefix, "." + extension, dir).getPath();
    }
}
